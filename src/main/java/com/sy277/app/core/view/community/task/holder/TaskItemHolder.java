/*
 * Binds one task row and paints its status label in one of two styles depending on whether
 * taskStatus equals 1. Every other status value gets the not-done style. A tap is forwarded only
 * when the adapter's owning fragment is a TaskCenterFragment, so the row is inert anywhere else.
 */
package com.sy277.app.core.view.community.task.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.community.task.TaskInfoVo;
import com.sy277.app.core.view.community.task.TaskCenterFragment;

/**
 * A task row of the task center: icon, title, description and its state (status 1 done); a tap
 * goes to TaskCenterFragment.taskItemClick.
 */
public class TaskItemHolder extends AbsItemHolder<TaskInfoVo, TaskItemHolder.ViewHolder> {

    public TaskItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_info;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskInfoVo data) {
        holder.mIvIcon.setImageResource(data.getIconRes());
        holder.mTvTitle.setText(data.getTaskTitle());
        holder.mTvDescription.setText(data.getTaskDescription());
        // Only status 1 counts as done. Done rows get white text on a gray background, while any
        // other value gets main-color text on the main-color background.
        boolean done = data.getTaskStatus() == 1;
        holder.mTvStatus.setText(getS(done ? R.string.yiwancheng : R.string.quwancheng));
        holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, done ? R.color.white : R.color.color_main));
        holder.mTvStatus.setBackgroundResource(done ? R.drawable.bg_gray_14 : R.drawable.bg_shape_main_14);
        // The tapped task is handed back to the owning TaskCenterFragment, and no click is handled
        // when the row sits in any other fragment.
        holder.itemView.setOnClickListener(v -> {
            if (_mFragment instanceof TaskCenterFragment) {
                ((TaskCenterFragment) _mFragment).taskItemClick(data);
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        private final ImageView mIvIcon;
        private final TextView mTvTitle;
        private final TextView mTvDescription;
        private final TextView mTvStatus;

        /**
         * The four views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = findViewById(R.id.iv_icon);
            mTvTitle = findViewById(R.id.tv_title);
            mTvDescription = findViewById(R.id.tv_description);
            mTvStatus = findViewById(R.id.tv_status);
        }
    }
}

/*
 * Binds a trial-game row showing its title and reward text. A tap is forwarded, with the row's
 * current adapter position, only when the owning fragment is a TaskCenterFragment.
 */
package com.sy277.app.core.view.community.task.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.view.community.task.TaskCenterFragment;

/**
 * A trial game under the task center's limited-time row: its goal and reward; a tap goes to
 * TaskCenterFragment.taskSubItemClick.
 */
public class TaskTryGameItemHolder extends AbsItemHolder<TryGameItemVo.DataBean, TaskTryGameItemHolder.ViewHolder> {

    public TaskTryGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_try_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TryGameItemVo.DataBean data) {
        holder.mTvTitle.setText(data.getTitle());
        holder.mTvReward.setText(data.getReward());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not at bind time, so it follows later
            // inserts and removals. RecyclerView reports NO_POSITION (-1) for a row that is no
            // longer in the adapter.
            if (_mFragment instanceof TaskCenterFragment) {
                ((TaskCenterFragment) _mFragment).taskSubItemClick(data, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        private final TextView mTvTitle;
        private final TextView mTvReward;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = findViewById(R.id.tv_title);
            mTvReward = findViewById(R.id.tv_reward);
        }
    }
}

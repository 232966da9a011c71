/*
 * Lists every download task known to MyDownloadManager and keeps each row current from the
 * manager's progress callbacks. onResume loads the tasks on a background thread and hands them to
 * show on the UI thread. show refills the adapter and registers one listener per task in the
 * manager's shared task-id list and notify map; onStop calls clearMap on the manager. Each
 * listener overwrites its task's state fields, and TaskHolder binds a row from those fields and
 * wires its action and delete buttons. delete drops a task both from the manager and from the
 * adapter's data.
 */
package com.sy277.app.core.view.game;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.download.DownBeanVo;
import com.sy277.app.download.MyDownloadManager;
import com.sy277.app.glide.GlideUtils;

import java.util.List;

/**
 * The games MyDownloadManager downloads or downloaded, each with its state as the system download
 * manager reports it: waiting, running (with its progress), paused, failed (download again) or
 * done (install, or play once installed); a task can be deleted.
 */
public class GameDownloadManagerFragment extends BaseFragment<AbsViewModel> {
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * The listeners look their task up in this adapter's data to find which row to redraw, so it
     * holds the same DownBeanVo objects they change.
     */
    private BaseRecyclerAdapter<DownBeanVo> mAdapter;

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_download_manager;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.xiazaiguanli);
        // Content is shown straight away rather than after a load; the list and empty text are
        // filled later by show.
        showSuccess();
        mTvEmpty = findViewById(R.id.tv_download_empty);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Only one row type: every DownBeanVo is bound by TaskHolder.
        mAdapter = new BaseRecyclerAdapter.Builder<DownBeanVo>()
                .bind(DownBeanVo.class, new TaskHolder(_mActivity))
                .build();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAllTask runs off the main thread; its result is posted back only if the fragment
        // still has an activity, which it may have lost by then.
        new Thread(() -> {
            List<DownBeanVo> tasks = MyDownloadManager.INSTANCE.getAllTask();
            if (_mActivity != null) _mActivity.runOnUiThread(() -> show(tasks));
        }).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registrations made in show: the next onResume reloads the tasks and
        // registers listeners again.
        MyDownloadManager.INSTANCE.clearMap();
    }

    private void show(List<DownBeanVo> tasks) {
        // Skips the refill if initView has not built the adapter yet.
        if (mAdapter == null) return;
        // Clearing first keeps each resume from appending a second copy of every task.
        mAdapter.clear();
        mAdapter.addAllData(tasks);
        mTvEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        for (DownBeanVo task : tasks) {
            // The manager reports the task's progress each second while its listener is set.
            MyDownloadManager.INSTANCE.getTaskIDs().add(task.taskId);
            // Each listener writes the reported status and the current and total counts into the
            // task object itself, then redraws the row holding it; a deleted task gives indexOf -1
            // and nothing is redrawn.
            MyDownloadManager.INSTANCE.getNotifyMap().put(task.taskId, (status, current, total) -> {
                task.state = status;
                task.progress = current;
                task.max = total;
                int i = mAdapter.getData().indexOf(task);
                if (i >= 0) mAdapter.notifyItemChanged(i);
            });
        }
    }

    /**
     * The task leaves the manager first, then the list; notifyDataSetChanged redraws every row
     * because the removed position is not looked up.
     */
    private void delete(DownBeanVo task) {
        MyDownloadManager.INSTANCE.remove(task.taskId);
        mAdapter.getData().remove(task);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds one DownBeanVo per row; a row's look and buttons depend only on the task's state,
     * progress, max and package fields.
     */
    private class TaskHolder extends AbsItemHolder<DownBeanVo, TaskHolder.ViewHolder> {

        TaskHolder(Context context) {
            super(context);
        }

        class ViewHolder extends AbsHolder {
            /**
             * Field initializers run after super(itemView) returns, so findViewById can already
             * search the row's view.
             */
            private final ImageView mIvIcon = findViewById(R.id.iv_download_icon);
            private final TextView mTvName = findViewById(R.id.tv_download_name);
            private final TextView mTvState = findViewById(R.id.tv_download_state);
            private final ProgressBar mProgress = findViewById(R.id.pb_download);
            private final TextView mTvAction = findViewById(R.id.tv_download_action);
            private final TextView mTvDelete = findViewById(R.id.tv_download_delete);

            ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_game_download;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, DownBeanVo task) {
            GlideUtils.loadRoundImage(mContext, task.gameIcon, holder.mIvIcon);
            holder.mTvName.setText(task.gameName);
            // The bar shows only while running, and its max and progress are set only when a total
            // is known (max > 0).
            boolean running = task.state == DownloadManager.STATUS_RUNNING;
            holder.mProgress.setVisibility(running ? View.VISIBLE : View.GONE);
            if (running && task.max > 0) {
                holder.mProgress.setMax((int) task.max);
                holder.mProgress.setProgress((int) task.progress);
            }
            // The action button's visibility and listener are reset on every bind, since a reused
            // row keeps the previous task's settings.
            holder.mTvAction.setVisibility(View.VISIBLE);
            holder.mTvAction.setOnClickListener(null);
            switch (task.state) {
                case DownloadManager.STATUS_PENDING:
                    holder.mTvState.setText(R.string.dengdaixiazai);
                    holder.mTvAction.setVisibility(View.GONE);
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // The percentage is progress * 100 / max, e.g. 30 of 120 gives 25%; with no
                    // known total it shows 0%.
                    holder.mTvState.setText(getString(R.string.yixiazai) + (task.max > 0 ? task.progress * 100 / task.max : 0) + "%");
                    holder.mTvAction.setVisibility(View.GONE);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    holder.mTvState.setText(R.string.zantingzhong);
                    holder.mTvAction.setVisibility(View.GONE);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Installed is checked here for the label and again on click, since the app
                    // may be installed or removed in between.
                    boolean installed = AppUtils.isAppInstalled(task.packageName);
                    holder.mTvState.setText(R.string.xiazaiwancheng);
                    holder.mTvAction.setText(installed ? R.string.kaishiyouxi : R.string.anzhuang);
                    holder.mTvAction.setOnClickListener(v -> {
                        if (AppUtils.isAppInstalled(task.packageName)) {
                            AppUtils.launchApp(task.packageName);
                        } else {
                            // install is run on a new thread, off the main thread.
                            new Thread(() -> MyDownloadManager.INSTANCE.install(task)).start();
                        }
                    });
                    break;
                // Any other status, failed included, offers to download again through runTask.
                default:
                    holder.mTvState.setText(R.string.xiazaishibai);
                    holder.mTvAction.setText(R.string.chongxinxiazai);
                    holder.mTvAction.setOnClickListener(v -> MyDownloadManager.INSTANCE.runTask(task));
                    break;
            }
            // Delete is available in every state.
            holder.mTvDelete.setOnClickListener(v -> delete(task));
        }
    }
}

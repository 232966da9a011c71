package com.sy277.app.core.vm.community.task;

import android.app.Application;

import androidx.core.util.Pair;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.data.repository.community.task.TaskViewRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.ui.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The task pages' calls; each does nothing when no repository is attached.
 */
public class TaskViewModel extends AbsViewModel<TaskViewRepository> {

    public TaskViewModel(Application application) {
        super(application);
    }

    public void getTaskStatus(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getTaskStatus(onNetWorkListener);
    }

    /**
     * Fetches the share data for the page of eventKey; BaseFragment takes it from the event.
     */
    public void getShareData(String eventKey) {
        if (mRepository == null) return;
        mRepository.getShareData(new OnBaseCallback<InviteDataVo>() {
            private InviteDataVo.DataBean data;

            @Override
            public void onSuccess(InviteDataVo vo) {
                if (vo != null && vo.isStateOK()) data = vo.getData();
            }

            @Override
            public void onAfter() {
                EventBus.getDefault().post(new EventCenter<>(BaseFragment.EVENT_CODE_INVITE_DATA, new Pair<>(eventKey, data)));
            }
        });
    }

    public void getTaskCenterData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getTaskCenterData(onNetWorkListener);
    }

    public void getDailyTaskList(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getDailyTaskList(onNetWorkListener);
    }

    public void getTaskNewData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getTaskNewData(onNetWorkListener);
    }

    public void getTaskReward(int tid, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getTaskReward(tid, onNetWorkListener);
    }

    public void getKnowTaskReward(int tid, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getKnowTaskReward(tid, onNetWorkListener);
    }

    public void getSignData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getSignData(onNetWorkListener);
    }

    public void userSign(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.userSign(onNetWorkListener);
    }

    public void getUserIntegral(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getUserIntegral(onNetWorkListener);
    }

    public void refreshUserDataWithoutNotification(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.refreshUserDataWithoutNotification(onNetWorkListener);
    }
}

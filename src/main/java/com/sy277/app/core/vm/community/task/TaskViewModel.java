/*
 * Gives the task, sign-in and points pages one path to TaskViewRepository. Each method passes its
 * arguments and listener unchanged, and returns at once when mRepository is null, in which case
 * the listener is never called. Answers come back only through the given listener, except for
 * getShareData.
 */
package com.sy277.app.core.vm.community.task;

import android.app.Application;


import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.community.task.TaskViewRepository;
import com.sy277.app.core.inner.OnNetWorkListener;


/**
 * The task pages' calls; each does nothing when no repository is attached.
 */
public class TaskViewModel extends AbsViewModel<TaskViewRepository> {

    public TaskViewModel(Application application) {
        super(application);
    }

    public void getTaskStatus(OnNetWorkListener onNetWorkListener) {
        // mRepository comes from AbsViewModel; with none attached, the call is dropped without any
        // notice.
        if (mRepository == null) return;
        mRepository.getTaskStatus(onNetWorkListener);
    }

    /**
     * Fetches the share data for the page of eventKey; BaseFragment takes it from the event.
     */
    public void getShareData(String eventKey) {
        // Unlike the other calls, it takes no listener, only the key that routes the answer back.
        if (mRepository == null) return;
        mRepository.postShareData(eventKey);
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

    /**
     * tid selects the task whose reward is claimed; getKnowTaskReward below takes the same kind of
     * id.
     */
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

    /**
     * Takes no arguments but the listener; any result of the sign-in reaches the page only through
     * that listener.
     */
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

/*
 * Sends feedback-count lookups and feedback submissions to the FeedBackRepository held by
 * AbsViewModel. When the repository is null, each call returns at once and never reaches the
 * listener.
 */
package com.sy277.app.core.vm.kefu;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.kefu.FeedBackRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class FeedBackViewModel extends AbsViewModel<FeedBackRepository> {
    public FeedBackViewModel(Application application) {
        super(application);
    }

    public void getFeedBackCount(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getFeedBackCount(onNetWorkListener);
    }

    /**
     * The content, account and phone values go to the repository unchanged, with no check here for
     * null or empty text.
     */
    public void commitFeedBack(String content, String login_user,
                               String telphone, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.commitFeedBack(content, login_user, telphone, onNetWorkListener);
    }
}

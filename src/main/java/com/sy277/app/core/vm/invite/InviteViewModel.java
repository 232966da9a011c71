/*
 * Forwards share-data and invite-share requests to the InviteRepository held by AbsViewModel, and
 * does nothing while that repository is null.
 */
package com.sy277.app.core.vm.invite;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.invite.InviteRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class InviteViewModel extends AbsViewModel<InviteRepository> {

    public InviteViewModel(Application application) {
        super(application);
    }

    public void getShareData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getShareData(onNetWorkListener);
    }

    /**
     * No listener is passed, so the caller gets no result or completion callback for this share
     * record.
     */
    public void addInviteShare(int type) {
        if (mRepository == null) return;
        mRepository.addInviteShare(type);
    }
}

/*
 * Forwards the customer-service page's four requests to NewKeFuRepository. Each returns at once,
 * without calling the listener, when mRepository is null.
 */
package com.sy277.app.core.vm.kefu;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.kefu.NewKeFuRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

/**
 * The service page's calls: contacts, the VIP contact, the people to rate and the rating.
 */
public class KefuViewModel extends AbsViewModel<NewKeFuRepository> {
    public KefuViewModel(Application application) {
        super(application);
    }

    public void getKefuInfo(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        // Forwards to getKefuInfoData, the only call here whose repository method has a different
        // name.
        mRepository.getKefuInfoData(onNetWorkListener);
    }

    public void getVipKefuInfo(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getVipKefuInfo(onNetWorkListener);
    }

    public void getKefuList(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getKefuList(onNetWorkListener);
    }

    /**
     * kid, type and content are passed on unchanged; nothing here checks the text.
     */
    public void evaluateKefu(String kid, int type, String content, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.evaluateKefu(kid, type, content, onNetWorkListener);
    }
}

/*
 * Gives the settings screen two network requests, the app version and the WeChat pay plugin, each
 * passing the caller's listener on to the repository. While mRepository is null, either call does
 * nothing and never calls the listener.
 */
package com.sy277.app.core.view.setting;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.AppRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class SettingViewModel extends AbsViewModel<AppRepository> {

    public SettingViewModel(Application application) {
        super(application);
    }

    public void getAppVersion(OnNetWorkListener onNetWorkListener) {
        if (mRepository != null)
            mRepository.getAppVersion(onNetWorkListener);
    }

    public void getWxPayPulg(OnNetWorkListener onNetWorkListener) {
        if (mRepository != null)
            mRepository.getWxPayPulg(onNetWorkListener);
    }
}

/*
 * Lets the UI ask for the app version by passing its listener to the AppRepository; if no
 * repository is set, the call quietly does nothing and the listener is never invoked.
 */
package com.sy277.app.core.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.AppRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class AppViewModel extends AbsViewModel<AppRepository> {

    public AppViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAppVersion(OnNetWorkListener listener){
        if (mRepository != null) {
            mRepository.getAppVersion(listener);
        }
    }

}

/*
 * Passes activity list and announcement list requests from the UI to the ActivityRepository held
 * by the base class, with every argument unchanged; results come back only through the given
 * OnNetWorkListener.
 */
package com.sy277.app.core.vm.activity;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.activity.ActivityRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class ActivityViewModel extends AbsViewModel<ActivityRepository> {

    public ActivityViewModel(Application application) {
        super(application);
    }

    public void getActivityListData(int id, int page, int size, OnNetWorkListener listener) {
        // If no repository is set, the call does nothing and the listener is never called.
        if (this.mRepository != null) {
            this.mRepository.getActivityListData(id, page, size, listener);
        }
    }

    public void getAnnouncementListData(String id,int type,int page, int size, OnNetWorkListener listener){
        if (this.mRepository != null) {
            this.mRepository.getAnnouncementListData(id,type, page, size, listener);
        }
    }
}

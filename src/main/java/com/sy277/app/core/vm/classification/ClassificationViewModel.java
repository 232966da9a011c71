/*
 * Sends game category, game list and search requests (games, cards, activities, servers) to a
 * ClassificationRepository or the subtype chosen by T. Each call passes its query map and listener
 * straight through. Results come back only through the OnNetWorkListener, and a null repository
 * turns each method into a no-op.
 */
package com.sy277.app.core.vm.classification;

import android.app.Application;

import com.sy277.app.core.data.repository.classification.ClassificationRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

import java.util.TreeMap;

/**
 * The type parameter lets subclasses such as SearchViewModel call repository methods beyond
 * ClassificationRepository through mRepository without a cast.
 */
public class ClassificationViewModel<T extends ClassificationRepository> extends BaseViewModel<T> {

    public ClassificationViewModel(Application application) {
        super(application);
    }

    public void getGameClassificationList(OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getGameClassificationList(listener);
        }
    }

    /**
     * The TreeMap keeps parameter keys in sorted order, and this method hands the same map object
     * on without copying it.
     */
    public void getGameList(TreeMap<String, String> data, OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getGameList(data, listener);
        }
    }

    public void getSearchGameList(TreeMap<String, String> data, OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getSearchGameList(data, listener);
        }
    }

    public void getSearchCardList(TreeMap<String, String> data, OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getSearchCardList(data, listener);
        }

    }

    public void getSearchActiveList(TreeMap<String, String> data, OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getSearchActiveList(data, listener);
        }
    }


    public void getSearchServerList(TreeMap<String, String> data, OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getSearchServerList(data, listener);
        }
    }

}

/*
 * Adds the search-screen data request to the calls inherited from ClassificationViewModel, and
 * binds the repository type to SearchGameRepository so getGameSearchData needs no cast.
 */
package com.sy277.app.core.vm.game;

import android.app.Application;

import com.sy277.app.core.data.repository.game.SearchGameRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.classification.ClassificationViewModel;

public class SearchViewModel extends ClassificationViewModel<SearchGameRepository> {

    public SearchViewModel(Application application) {
        super(application);
    }


    public void getGameSearchData(OnNetWorkListener listener) {
        if (this.mRepository != null) {
            this.mRepository.getGameSearchData(listener);
        }
    }
}

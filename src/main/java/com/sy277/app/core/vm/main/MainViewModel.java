package com.sy277.app.core.vm.main;

import android.app.Application;

/**
 * The home page's view model: BtGameViewModel's calls (the returning-user gift among them).
 */
public class MainViewModel extends BtGameViewModel {

    /**
     * Adds nothing of its own; every call comes from BtGameViewModel.
     */
    public MainViewModel(Application application) {
        super(application);
    }
}

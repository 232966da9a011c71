package com.sy277.app.core.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.BaseRepository;

/**
 * The app's view model base: an AbsViewModel whose repository comes from the type argument.
 */
public class BaseViewModel<T extends BaseRepository> extends AbsViewModel<T> {

    /**
     * Adds nothing to AbsViewModel; subclasses name their repository through T.
     */
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}

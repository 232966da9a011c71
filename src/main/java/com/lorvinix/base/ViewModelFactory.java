/*
 * Chooses how to construct a view model from its constructors. A class with a public (Application)
 * constructor goes to the AndroidViewModelFactory, and any other class is built by reflection
 * through its no-argument constructor.
 */
package com.lorvinix.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * The AndroidViewModelFactory, which also makes a view model that has only a no-argument
 * constructor (even when it is an AndroidViewModel).
 */
public class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public ViewModelFactory(@NonNull Application application) {
        super(application);
    }

    @NonNull
    @Override
    public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
        try {
            // getConstructor sees only public constructors, and its result is discarded because
            // the lookup itself is the test.
            modelClass.getConstructor(Application.class);
            return super.create(modelClass);
        } catch (NoSuchMethodException noApplicationConstructor) {
            try {
                Constructor<V> constructor = modelClass.getDeclaredConstructor();
                // setAccessible lets a private or package-private no-argument constructor be used.
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                // Any failure, including a missing no-argument constructor, becomes an
                // IllegalStateException naming the class.
                throw new IllegalStateException("cannot create " + modelClass.getName(), e);
            }
        }
    }
}

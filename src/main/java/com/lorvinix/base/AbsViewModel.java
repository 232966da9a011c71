package com.lorvinix.base;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sy277.app.core.data.BaseRepository;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * View model owning one repository, made from the repository type argument of the concrete
 * subclass (a type variable falls back to its bound). mRepository stays null when the type is
 * not a concrete class with a no-argument constructor. Its running calls are cancelled in
 * onCleared.
 */
public class AbsViewModel<T extends BaseRepository> extends AndroidViewModel {

    private static final String TAG = "AbsViewModel";

    protected T mRepository;

    public AbsViewModel(@NonNull Application application) {
        super(application);
        // This runs inside the subclass's constructor chain. getClass() already names the concrete
        // subclass, but the subclass's own fields are not set yet.
        mRepository = createRepository();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRepository != null) {
            // Cancels the repository's running calls once this view model is discarded.
            mRepository.unDisposable();
        }
    }

    @SuppressWarnings("unchecked")
    private T createRepository() {
        Class<?> type = TypeArgument.of(getClass(), AbsViewModel.class, 0);
        // An interface, an abstract class or a type that is not a BaseRepository cannot be made
        // here, so mRepository stays null.
        if (type == null || !BaseRepository.class.isAssignableFrom(type)
                || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            // Allows a private or package-private no-argument constructor to be used.
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "cannot create " + type.getName(), e);
            return null;
        }
    }
}

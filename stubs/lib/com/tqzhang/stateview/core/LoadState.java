/**
 * Stand-in for the StateView library (not served): the app-wide list of page states and the
 * default one, set once through the Builder; pages get a LoadManager for their content view.
 */
package com.tqzhang.stateview.core;

import android.view.ViewGroup;

import com.tqzhang.stateview.stateview.BaseStateControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadState {

    private static volatile LoadState sInstance;

    private final List<Class<? extends BaseStateControl>> mStates;
    private final Class<? extends BaseStateControl> mDefaultState;

    private LoadState(List<Class<? extends BaseStateControl>> states,
                      Class<? extends BaseStateControl> defaultState) {
        mStates = Collections.unmodifiableList(new ArrayList<>(states));
        mDefaultState = defaultState;
    }

    /** The states set by the last Builder.build(); an empty set before that. */
    public static LoadState getInstance() {
        LoadState s = sInstance;
        if (s == null) {
            synchronized (LoadState.class) {
                if (sInstance == null) {
                    sInstance = new LoadState(Collections.emptyList(), null);
                }
                s = sInstance;
            }
        }
        return s;
    }

    /**
     * A manager for the given content container; it shows the default state at once, if one is
     * set (pages then call showSuccess() when their content is ready).
     */
    public LoadManager register(ViewGroup container) {
        LoadManager manager = new LoadManager(this, container);
        if (mDefaultState != null) {
            manager.showStateView(mDefaultState);
        }
        return manager;
    }

    public boolean isRegistered(Class<? extends BaseStateControl> state) {
        return mStates.contains(state);
    }

    public static class Builder {
        private final List<Class<? extends BaseStateControl>> mStates = new ArrayList<>();
        private Class<? extends BaseStateControl> mDefaultState;

        public Builder register(BaseStateControl state) {
            Class<? extends BaseStateControl> cls = state.getClass();
            if (!mStates.contains(cls)) {
                mStates.add(cls);
            }
            return this;
        }

        public Builder setDefaultCallback(Class<? extends BaseStateControl> state) {
            mDefaultState = state;
            return this;
        }

        /** Makes these states the app-wide ones returned by getInstance(). */
        public LoadState build() {
            if (mDefaultState != null && !mStates.contains(mDefaultState)) {
                throw new IllegalArgumentException("default state is not registered: " + mDefaultState.getName());
            }
            LoadState state = new LoadState(mStates, mDefaultState);
            sInstance = state;
            return state;
        }
    }
}

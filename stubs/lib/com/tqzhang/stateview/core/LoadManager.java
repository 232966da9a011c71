/**
 * Stand-in for the StateView library (not served): shows one registered state view over a
 * page's content container, or the content again. Calls from other threads are posted to the
 * container's thread.
 */
package com.tqzhang.stateview.core;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.tqzhang.stateview.stateview.BaseStateControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoadManager {

    private final LoadState mLoadState;
    private final ViewGroup mContainer;
    private final Map<Class<? extends BaseStateControl>, BaseStateControl> mStates = new HashMap<>();
    // Content children hidden while a state shows (only for containers that don't stack children).
    private final List<View> mHidden = new ArrayList<>();
    private Class<? extends BaseStateControl> mCurrent;
    private View mCurrentView;

    LoadManager(LoadState loadState, ViewGroup container) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        mLoadState = loadState;
        mContainer = container;
    }

    /** The view of a state for this container (inflated if needed), e.g. to set a retry click. */
    public View getStateView(Class<? extends BaseStateControl> state) {
        return control(state).obtainView(mContainer.getContext(), target());
    }

    /** Shows the given registered state over the content. */
    public void showStateView(final Class<? extends BaseStateControl> state) {
        if (!mLoadState.isRegistered(state)) {
            throw new IllegalArgumentException("state is not registered: " + (state == null ? null : state.getName()));
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mContainer.post(() -> showStateView(state));
            return;
        }
        if (state == mCurrent && mCurrentView != null && mCurrentView.getParent() == target()) {
            return;
        }
        removeStateView();
        ViewGroup target = target();
        View view = control(state).obtainView(mContainer.getContext(), target);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setClickable(true);
        if (stacksChildren(target)) {
            // Drawn last and raised, so it covers the content and takes its touches.
            view.setTranslationZ(1000f);
        } else if (mHidden.isEmpty()) {
            for (int i = 0; i < target.getChildCount(); i++) {
                View child = target.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    child.setVisibility(View.GONE);
                    mHidden.add(child);
                }
            }
        }
        target.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mCurrent = state;
        mCurrentView = view;
    }

    /** Removes any state view and shows the content again. */
    public void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mContainer.post(this::showSuccess);
            return;
        }
        removeStateView();
        for (View child : mHidden) {
            // A child the page made visible meanwhile is left as it is.
            if (child.getVisibility() == View.GONE) {
                child.setVisibility(View.VISIBLE);
            }
        }
        mHidden.clear();
        mCurrent = null;
    }

    private void removeStateView() {
        if (mCurrentView != null && mCurrentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCurrentView.getParent()).removeView(mCurrentView);
        }
        mCurrentView = null;
    }

    private BaseStateControl control(Class<? extends BaseStateControl> state) {
        BaseStateControl control = mStates.get(state);
        if (control == null) {
            try {
                control = state.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("state needs a public no-argument constructor: " + state.getName(), e);
            }
            mStates.put(state, control);
        }
        return control;
    }

    // Scroll views hold one child: the state goes into that child.
    private ViewGroup target() {
        if ((mContainer instanceof ScrollView || mContainer instanceof HorizontalScrollView
                || mContainer instanceof NestedScrollView)
                && mContainer.getChildCount() > 0 && mContainer.getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) mContainer.getChildAt(0);
        }
        return mContainer;
    }

    private static boolean stacksChildren(ViewGroup group) {
        return (group instanceof FrameLayout && !(group instanceof ScrollView)
                && !(group instanceof HorizontalScrollView) && !(group instanceof NestedScrollView))
                || group instanceof RelativeLayout
                || group instanceof ConstraintLayout
                || group instanceof CoordinatorLayout;
    }
}

/**
 * Stand-in for the StateView library (not served): one page state (loading, error, empty...)
 * whose view is inflated from a layout and shown over a page's content by LoadManager.
 * Subclasses need a public no-argument constructor: each page gets its own instance.
 */
package com.tqzhang.stateview.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseStateControl {

    private View mView;

    /** Layout resource of this state's view. */
    protected abstract int onCreateView();

    /** Called once, right after the view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** The view of this state, inflated on first use. */
    public final View obtainView(Context context, ViewGroup parent) {
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            onViewCreate(context, mView);
        }
        return mView;
    }

    /** The inflated view, or null before the state was first shown. */
    public final View getView() {
        return mView;
    }
}

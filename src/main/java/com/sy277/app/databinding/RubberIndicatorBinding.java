/*
 * Binds the rubber_indicator layout, which is inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. It exposes a LinearLayout container, its wrapper
 * view and an outer CircleView. bind throws via missingId as soon as any of the three ids is
 * absent.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.sy277.app1.widget.CircleView;

import java.util.Objects;

public final class RubberIndicatorBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout container;
    public final View containerWrapper;
    public final CircleView outerCircle;

    private RubberIndicatorBinding(View rootView,
            LinearLayout container,
            View containerWrapper,
            CircleView outerCircle) {
        this.rootView = rootView;
        this.container = container;
        this.containerWrapper = containerWrapper;
        this.outerCircle = outerCircle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches the layout to parent, so parent must be non-null, and
     * parent is what bind searches and getRoot returns.
     */
    public static RubberIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rubber_indicator, parent);
        return bind(parent);
    }

    public static RubberIndicatorBinding bind(View rootView) {

        int id = R.id.container;
        // The cast applies only to a found view; a view with this id but another type throws
        // ClassCastException instead of the missing-id error.
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missingId(rootView, id);
        }

        id = R.id.container_wrapper;
        View containerWrapper = ViewBindings.findChildViewById(rootView, id);
        if (containerWrapper == null) {
            throw missingId(rootView, id);
        }

        id = R.id.outer_circle;
        CircleView outerCircle = (CircleView) ViewBindings.findChildViewById(rootView, id);
        if (outerCircle == null) {
            throw missingId(rootView, id);
        }

        return new RubberIndicatorBinding(rootView, container, containerWrapper, outerCircle);
    }

    /**
     * Returns rather than throws the exception, so callers write throw missingId(...) and the
     * compiler sees that each failed lookup branch ends there.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }

}

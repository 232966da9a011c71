/*
 * Binds the recommend_item_tt layout, a RelativeLayout root holding a NestedScrollableHost, a
 * ViewPager2 and a ViewPager2Indicator, so callers reach those views through fields instead of
 * lookups. Each inflate overload builds the layout and hands its root to bind. bind resolves each
 * child id in turn and throws a NullPointerException naming the first id it cannot find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lwj.widget.viewpagerindicator.ViewPager2Indicator;
import com.sy277.app.R;
import com.sy277.v21.ui.widget.NestedScrollableHost;

public final class RecommendItemTtBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NestedScrollableHost host;

    @NonNull
    public final ViewPager2Indicator indicator;

    @NonNull
    public final ViewPager2 vp;

    private RecommendItemTtBinding(@NonNull RelativeLayout rootView,
            @NonNull NestedScrollableHost host, @NonNull ViewPager2Indicator indicator,
            @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.host = host;
        this.indicator = indicator;
        this.vp = vp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendItemTtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendItemTtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // without adding the view. Attaching, when asked, happens on the next line, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.recommend_item_tt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendItemTtBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Lookups run host, indicator, vp in that order. ViewBindings.findChildViewById searches
        // only the children of rootView, so an id on the root itself would not match.
        missingId: {
            id = R.id.host;
            NestedScrollableHost host = ViewBindings.findChildViewById(rootView, id);
            if (host == null) {
                break missingId;
            }

            id = R.id.indicator;
            ViewPager2Indicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout; another root type
            // throws ClassCastException even after every lookup succeeded.
            return new RecommendItemTtBinding((RelativeLayout) rootView, host, indicator, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

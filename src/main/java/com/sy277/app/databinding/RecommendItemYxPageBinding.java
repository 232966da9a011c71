/*
 * Binds recommend_item_yx_page, a ConstraintLayout root around a single RecyclerView. With only
 * one child to check, bind skips the labelled block and throws at once when rlv is absent. clRoot
 * and getRoot both return the same root view.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class RecommendItemYxPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final RecyclerView rlv;

    private RecommendItemYxPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rlv) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.rlv = rlv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendItemYxPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendItemYxPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens separately below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recommend_item_yx_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendItemYxPageBinding bind(@NonNull View rootView) {
        // The root is cast first, so a wrong root type raises ClassCastException before the rlv
        // lookup runs.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        int id = R.id.rlv;
        RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
        if (rlv == null) {
            // getResourceName yields the package:type/entry form, so the message names the id
            // rather than its bare number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RecommendItemYxPageBinding((ConstraintLayout) rootView, clRoot, rlv);
    }
}

/*
 * Binds the fragment_newbie_task layout to fifteen typed child views under a LinearLayout root,
 * including an AppBarLayout with a CollapsingToolbarLayout, a SwipeRefreshLayout, a RecyclerView,
 * image views and text views. inflate builds the tree, optionally adds it to a parent, and hands
 * it to bind. bind resolves the fifteen ids one by one in field order. It either returns a
 * complete binding through the private constructor or throws naming the first id it could not
 * find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sy277.app.R;

public final class FragmentNewbieTaskBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the layout, returned by getRoot. It is not one of the fifteen
     * looked-up children and is never searched for by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final FrameLayout flIntegralMall;

    @NonNull
    public final ImageView ivRefreshIntegral;

    @NonNull
    public final ImageView ivTaskInfoBg;

    @NonNull
    public final ImageView ivTaskTag;

    @NonNull
    public final LinearLayout llGameTitle;

    /**
     * Declared as FrameLayout despite its ll prefix, so the element with id ll_task_layout must be
     * a FrameLayout or bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout llTaskLayout;

    @NonNull
    public final LinearLayout llTaskTag;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvIntegralCount;

    @NonNull
    public final TextView tvIntegralMall;

    @NonNull
    public final TextView tvTaskInfoDescription;

    @NonNull
    public final TextView tvTaskType;

    /**
     * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
     */
    private FragmentNewbieTaskBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsing, @NonNull FrameLayout flIntegralMall,
            @NonNull ImageView ivRefreshIntegral, @NonNull ImageView ivTaskInfoBg,
            @NonNull ImageView ivTaskTag, @NonNull LinearLayout llGameTitle,
            @NonNull FrameLayout llTaskLayout, @NonNull LinearLayout llTaskTag,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView tvIntegralCount, @NonNull TextView tvIntegralMall,
            @NonNull TextView tvTaskInfoDescription, @NonNull TextView tvTaskType) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsing = collapsing;
        this.flIntegralMall = flIntegralMall;
        this.ivRefreshIntegral = ivRefreshIntegral;
        this.ivTaskInfoBg = ivTaskInfoBg;
        this.ivTaskTag = ivTaskTag;
        this.llGameTitle = llGameTitle;
        this.llTaskLayout = llTaskLayout;
        this.llTaskTag = llTaskTag;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvIntegralCount = tvIntegralCount;
        this.tvIntegralMall = tvIntegralMall;
        this.tvTaskInfoDescription = tvTaskInfoDescription;
        this.tvTaskType = tvTaskType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewbieTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the root has no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewbieTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view manually keeps the returned root as the layout's
        // own LinearLayout rather than the parent, which is what bind expects to receive.
        View root = inflater.inflate(R.layout.fragment_newbie_task, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewbieTaskBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups follow the field order, starting here. Each search skips the root itself and
            // scans only its descendants, so an id placed on the root would count as missing.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
            if (collapsing == null) {
                break missingId;
            }

            id = R.id.fl_integral_mall;
            FrameLayout flIntegralMall = ViewBindings.findChildViewById(rootView, id);
            if (flIntegralMall == null) {
                break missingId;
            }

            id = R.id.iv_refresh_integral;
            ImageView ivRefreshIntegral = ViewBindings.findChildViewById(rootView, id);
            if (ivRefreshIntegral == null) {
                break missingId;
            }

            id = R.id.iv_task_info_bg;
            ImageView ivTaskInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskInfoBg == null) {
                break missingId;
            }

            id = R.id.iv_task_tag;
            ImageView ivTaskTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskTag == null) {
                break missingId;
            }

            id = R.id.ll_game_title;
            LinearLayout llGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (llGameTitle == null) {
                break missingId;
            }

            // ll_task_layout is read as a FrameLayout. The generic lookup casts at this
            // assignment, so a different element class fails here rather than later.
            id = R.id.ll_task_layout;
            FrameLayout llTaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTaskLayout == null) {
                break missingId;
            }

            id = R.id.ll_task_tag;
            LinearLayout llTaskTag = ViewBindings.findChildViewById(rootView, id);
            if (llTaskTag == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_integral_count;
            TextView tvIntegralCount = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegralCount == null) {
                break missingId;
            }

            id = R.id.tv_integral_mall;
            TextView tvIntegralMall = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegralMall == null) {
                break missingId;
            }

            id = R.id.tv_task_info_description;
            TextView tvTaskInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskInfoDescription == null) {
                break missingId;
            }

            id = R.id.tv_task_type;
            TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskType == null) {
                break missingId;
            }

            // All fifteen views were found. The root cast comes last, so a missing child is always
            // reported before a wrong root type.
            return new FragmentNewbieTaskBinding((LinearLayout) rootView, appBarLayout, collapsing,
                    flIntegralMall, ivRefreshIntegral, ivTaskInfoBg, ivTaskTag, llGameTitle,
                    llTaskLayout, llTaskTag, recyclerView, swipeRefreshLayout, tvIntegralCount,
                    tvIntegralMall, tvTaskInfoDescription, tvTaskType);
        }
        // Only reached via break, with id still holding the failing lookup's id. For example, if
        // tv_task_type alone is missing, fourteen searches succeed and the message names
        // tv_task_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

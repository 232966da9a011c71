/*
 * Binds the fragment_rebate_help layout to its LinearLayout root, an inner LinearLayout and a
 * ViewPager. inflate builds the tree and calls bind, which looks up both children in order and
 * throws naming the first one missing. The private constructor runs only after both are found.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;

public final class FragmentRebateHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContentLayout;

    /**
     * Looked up second, so it is searched only when ll_content_layout was found.
     */
    @NonNull
    public final ViewPager viewPager;

    private FragmentRebateHelpBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContentLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.llContentLayout = llContentLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRebateHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRebateHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with false and added to the parent manually, so the returned view
        // is this layout's root, which bind needs to cast to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_rebate_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRebateHelpBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // If both children are absent, only ll_content_layout is reported, since the break skips
        // the view_pager lookup.
        missingId: {
            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a missing child is reported before a
            // wrong root type.
            return new FragmentRebateHelpBinding((LinearLayout) rootView, llContentLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds recommend_item_yx, a LinearLayout holding title and "more" texts, a ViewPager paired with
 * a CirclePageIndicator, and a NestedScrollableHost, and exposes each as a field. The inflate
 * overloads build the layout and pass it to bind. bind checks ids in order and throws a
 * NullPointerException naming the first missing one, so a binding exists only when every view was
 * found.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;
import com.sy277.app1.widget.CirclePageIndicator;
import com.sy277.v21.ui.widget.NestedScrollableHost;

public final class RecommendItemYxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedScrollableHost nsh;

    @NonNull
    public final CirclePageIndicator ri;

    /**
     * Same object as rootView. The root needs no id lookup, so bind takes it by cast rather than
     * searching for it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vp;

    private RecommendItemYxBinding(@NonNull LinearLayout rootView,
            @NonNull NestedScrollableHost nsh, @NonNull CirclePageIndicator ri,
            @NonNull LinearLayout root, @NonNull TextView tvMore, @NonNull TextView tvTitle,
            @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.nsh = nsh;
        this.ri = ri;
        this.root = root;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendItemYxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendItemYxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false gives the root layout params from that
        // parent. The explicit addView then attaches it, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recommend_item_yx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendItemYxBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.nsh;
            NestedScrollableHost nsh = ViewBindings.findChildViewById(rootView, id);
            if (nsh == null) {
                break missingId;
            }

            id = R.id.ri;
            CirclePageIndicator ri = ViewBindings.findChildViewById(rootView, id);
            if (ri == null) {
                break missingId;
            }

            // The cast runs before the text views are looked up, so a layout whose root is not a
            // LinearLayout throws ClassCastException even when tvMore or tvTitle is also missing.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // rootView is passed twice: once as the private root returned by getRoot and once as
            // the public root field.
            return new RecommendItemYxBinding((LinearLayout) rootView, nsh, ri, root, tvMore,
                    tvTitle, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

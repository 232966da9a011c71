/*
 * Binds the views of the item_coupon_new layout to typed final fields, so callers reach each child
 * through a field instead of repeated lookups. A binding comes from inflate, which inflates the
 * layout and hands its root to bind, or from bind alone when the view tree already exists. bind
 * looks up all seventeen child ids in a fixed order. It then either builds the binding or throws a
 * NullPointerException that names the first id it could not find, so an instance always holds
 * every view. getRoot returns the ConstraintLayout that the item was inflated into.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.sy277.app.R;
import com.sy277.app.widget.arc_progress.ArcProgress;

@SuppressWarnings({"all"})
public final class ItemCouponNewBinding implements ViewBinding {
    // Top-level layout of the item, kept private and reachable only through getRoot; bind casts
    // the view it receives to this type.
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ArcProgress arcProgressBar;

    @NonNull
    public final Button btnCouponGet;

    @NonNull
    public final ImageView ivCouponCenterBg;

    @NonNull
    public final ImageView ivCouponLeftBg;

    @NonNull
    public final ImageView ivCouponOver;

    @NonNull
    public final ImageView ivCouponRightBg;

    // Despite the tv prefix, its type is CountdownView from the countdown library, not TextView,
    // so callers use that widget's methods on it.
    @NonNull
    public final CountdownView tvCountDownTime;

    @NonNull
    public final TextView tvCouponCny;

    @NonNull
    public final TextView tvCouponCondition;

    @NonNull
    public final TextView tvCouponInfo;

    // Typed as AppCompatTextView, unlike the plain TextView fields. bind assigns the looked-up
    // view straight into this type, so the layout's tvCouponPrice view must be that class or a
    // subclass.
    @NonNull
    public final AppCompatTextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponTime;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvNU1;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final View vCoupon;

    @NonNull
    public final View vNull;

    // Private, so instances come only from bind after every lookup has succeeded; the constructor
    // stores the references without checking them again.
    private ItemCouponNewBinding(@NonNull ConstraintLayout rootView, @NonNull ArcProgress arcProgressBar,
            @NonNull Button btnCouponGet, @NonNull ImageView ivCouponCenterBg, @NonNull ImageView ivCouponLeftBg,
            @NonNull ImageView ivCouponOver, @NonNull ImageView ivCouponRightBg,
            @NonNull CountdownView tvCountDownTime, @NonNull TextView tvCouponCny,
            @NonNull TextView tvCouponCondition, @NonNull TextView tvCouponInfo,
            @NonNull AppCompatTextView tvCouponPrice, @NonNull TextView tvCouponTime,
            @NonNull TextView tvCouponTitle, @NonNull TextView tvNU1, @NonNull TextView tvProgress,
            @NonNull View vCoupon, @NonNull View vNull) {
        this.rootView = rootView;
        this.arcProgressBar = arcProgressBar;
        this.btnCouponGet = btnCouponGet;
        this.ivCouponCenterBg = ivCouponCenterBg;
        this.ivCouponLeftBg = ivCouponLeftBg;
        this.ivCouponOver = ivCouponOver;
        this.ivCouponRightBg = ivCouponRightBg;
        this.tvCountDownTime = tvCountDownTime;
        this.tvCouponCny = tvCouponCny;
        this.tvCouponCondition = tvCouponCondition;
        this.tvCouponInfo = tvCouponInfo;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponTime = tvCouponTime;
        this.tvCouponTitle = tvCouponTitle;
        this.tvNU1 = tvNU1;
        this.tvProgress = tvProgress;
        this.vCoupon = vCoupon;
        this.vNull = vNull;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // produce no layout params from a container.
    @NonNull
    public static ItemCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false even when attaching keeps the return value the layout's own root rather
        // than the parent, which bind needs to cast. A non-null parent still supplies layout
        // params for the root.
        View root = inflater.inflate(R.layout.item_coupon_new, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Views inflated here go through the same required-view checks as a direct call to bind.
        return bind(root);
    }

    @NonNull
    public static ItemCouponNewBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out past the return, leaving id set to the
        // resource that was missing. For example, if arcProgressBar is found but btnCouponGet is
        // not, id holds R.id.btnCouponGet when control reaches the throw.
        missingId: {
            // id is assigned before each lookup, so at any break it names the view that was being
            // searched for.
            id = R.id.arcProgressBar;
            // findChildViewById returns null when no child carries the id. The generic result is
            // cast to the variable's type on assignment, so a view of the wrong class fails here
            // with ClassCastException rather than the missing-view message.
            ArcProgress arcProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (arcProgressBar == null) {
                break missingId;
            }

            id = R.id.btnCouponGet;
            Button btnCouponGet = ViewBindings.findChildViewById(rootView, id);
            if (btnCouponGet == null) {
                break missingId;
            }

            id = R.id.ivCouponCenterBg;
            ImageView ivCouponCenterBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponCenterBg == null) {
                break missingId;
            }

            id = R.id.ivCouponLeftBg;
            ImageView ivCouponLeftBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponLeftBg == null) {
                break missingId;
            }

            id = R.id.ivCouponOver;
            ImageView ivCouponOver = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponOver == null) {
                break missingId;
            }

            id = R.id.ivCouponRightBg;
            ImageView ivCouponRightBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponRightBg == null) {
                break missingId;
            }

            id = R.id.tvCountDownTime;
            CountdownView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownTime == null) {
                break missingId;
            }

            id = R.id.tvCouponCny;
            TextView tvCouponCny = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCny == null) {
                break missingId;
            }

            id = R.id.tvCouponCondition;
            TextView tvCouponCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCondition == null) {
                break missingId;
            }

            id = R.id.tvCouponInfo;
            TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponInfo == null) {
                break missingId;
            }

            id = R.id.tvCouponPrice;
            AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrice == null) {
                break missingId;
            }

            id = R.id.tvCouponTime;
            TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTime == null) {
                break missingId;
            }

            id = R.id.tvCouponTitle;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tvNU1;
            TextView tvNU1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNU1 == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.vCoupon;
            View vCoupon = ViewBindings.findChildViewById(rootView, id);
            if (vCoupon == null) {
                break missingId;
            }

            id = R.id.vNull;
            View vNull = ViewBindings.findChildViewById(rootView, id);
            if (vNull == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast requires the layout root
            // to be a ConstraintLayout and throws ClassCastException otherwise.
            return new ItemCouponNewBinding((ConstraintLayout) rootView, arcProgressBar, btnCouponGet,
                    ivCouponCenterBg, ivCouponLeftBg, ivCouponOver, ivCouponRightBg, tvCountDownTime, tvCouponCny,
                    tvCouponCondition, tvCouponInfo, tvCouponPrice, tvCouponTime, tvCouponTitle, tvNU1, tvProgress,
                    vCoupon, vNull);
        }
        // The label and this local share the name missingId without conflict, because Java keeps
        // labels and variables in separate namespaces. getResourceName turns the int id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view therefore fails when bind runs, not at some later field
        // access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the item_coupons layout to typed final fields. inflate creates the view tree,
 * and bind looks up fifteen children in a fixed order, throwing a NullPointerException that names
 * the first missing id. The naming needs care, because the layout has a child whose id is
 * rootView. The binding's own root is stored in rootView_ and returned by getRoot, while the
 * public rootView field is that child layout. Inside bind the two names swap roles: the parameter
 * is the root and the local rootView_ is the child.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

import yyydjk.com.library.CouponView;

@SuppressWarnings({"all"})
public final class ItemCouponsBinding implements ViewBinding {
    // The binding's actual root; the trailing underscore keeps it apart from the public rootView
    // field.
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final CouponView couponViewLeft;

    @NonNull
    public final CouponView couponViewRight;

    @NonNull
    public final ImageView ivFunnyCoupon;

    @NonNull
    public final ImageView ivFunnyCouponStatus;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * Child layout with the id rootView, not the binding's root.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvCouponDes;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvCouponUsage;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceDes;

    @NonNull
    public final TextView tvValidityPeriod;

    @NonNull
    public final TextView tvValidityPeriodDate;

    @NonNull
    public final View viewDot1;

    @NonNull
    public final View viewDot2;

    // Parameter order matters. The first LinearLayout is the root for getRoot, and the seventh is
    // the child with id rootView. Both have the same type, so a reordered call from bind would
    // compile and silently exchange the two fields.
    private ItemCouponsBinding(@NonNull LinearLayout rootView_, @NonNull CouponView couponViewLeft,
            @NonNull CouponView couponViewRight, @NonNull ImageView ivFunnyCoupon,
            @NonNull ImageView ivFunnyCouponStatus, @NonNull LinearLayout llPrice, @NonNull LinearLayout rootView,
            @NonNull TextView tvCouponDes, @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponUsage,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceDes, @NonNull TextView tvValidityPeriod,
            @NonNull TextView tvValidityPeriodDate, @NonNull View viewDot1, @NonNull View viewDot2) {
        this.rootView_ = rootView_;
        this.couponViewLeft = couponViewLeft;
        this.couponViewRight = couponViewRight;
        this.ivFunnyCoupon = ivFunnyCoupon;
        this.ivFunnyCouponStatus = ivFunnyCouponStatus;
        this.llPrice = llPrice;
        this.rootView = rootView;
        this.tvCouponDes = tvCouponDes;
        this.tvCouponTitle = tvCouponTitle;
        this.tvCouponUsage = tvCouponUsage;
        this.tvPrice = tvPrice;
        this.tvPriceDes = tvPriceDes;
        this.tvValidityPeriod = tvValidityPeriod;
        this.tvValidityPeriodDate = tvValidityPeriodDate;
        this.viewDot1 = viewDot1;
        this.viewDot2 = viewDot2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes yield
    // no layout params.
    @NonNull
    public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so that root is the layout's own view, not parent,
        // before bind inspects it. A given parent still provides layout params.
        View root = inflater.inflate(R.layout.item_coupons, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out of this block on null, so the throw reports
        // exactly the id that failed. For example, if only the first four views were found, it
        // reports ll_price.
        missingId: {
            id = R.id.couponViewLeft;
            CouponView couponViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (couponViewLeft == null) {
                break missingId;
            }

            id = R.id.couponViewRight;
            CouponView couponViewRight = ViewBindings.findChildViewById(rootView, id);
            if (couponViewRight == null) {
                break missingId;
            }

            // From here on, the resource ids are snake_case while the fields are camelCase. The
            // lookups go by the layout's ids, not by the field names.
            id = R.id.iv_funny_coupon;
            ImageView ivFunnyCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivFunnyCoupon == null) {
                break missingId;
            }

            id = R.id.iv_funny_coupon_status;
            ImageView ivFunnyCouponStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivFunnyCouponStatus == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            // The child with id rootView is held in the local rootView_, because the name rootView
            // is already taken by the parameter.
            id = R.id.rootView;
            LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.tv_coupon_des;
            TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDes == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_coupon_usage;
            TextView tvCouponUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponUsage == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_des;
            TextView tvPriceDes = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDes == null) {
                break missingId;
            }

            id = R.id.tv_validity_period;
            TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityPeriod == null) {
                break missingId;
            }

            id = R.id.tv_validity_period_date;
            TextView tvValidityPeriodDate = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityPeriodDate == null) {
                break missingId;
            }

            id = R.id.view_dot_1;
            View viewDot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDot1 == null) {
                break missingId;
            }

            id = R.id.view_dot_2;
            View viewDot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDot2 == null) {
                break missingId;
            }

            // The cast parameter becomes the private root, and rootView_ fills the public rootView
            // field. The cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new ItemCouponsBinding((LinearLayout) rootView, couponViewLeft, couponViewRight, ivFunnyCoupon,
                    ivFunnyCouponStatus, llPrice, rootView_, tvCouponDes, tvCouponTitle, tvCouponUsage, tvPrice,
                    tvPriceDes, tvValidityPeriod, tvValidityPeriodDate, viewDot1, viewDot2);
        }
        // id still holds the resource of the failed lookup; getResourceName renders it as a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

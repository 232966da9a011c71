/*
 * Binds recommend_limit_discount_item, a ConstraintLayout with an ImageView and three TextViews,
 * into typed fields. Both inflate overloads lead into bind. bind looks up iv, tvName, tvd1 and
 * tvd2 in that order and throws a NullPointerException carrying the resource name of the first
 * absent one, so a returned binding always holds all four views.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class RecommendLimitDiscountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvd1;

    @NonNull
    public final TextView tvd2;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private RecommendLimitDiscountItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
            @NonNull TextView tvName, @NonNull TextView tvd1, @NonNull TextView tvd2) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvName = tvName;
        this.tvd1 = tvd1;
        this.tvd2 = tvd2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendLimitDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendLimitDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params while attach stays false, and attaching is left to
        // addView so both attach choices share one path. attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.recommend_limit_discount_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendLimitDiscountItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvd1;
            TextView tvd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvd1 == null) {
                break missingId;
            }

            id = R.id.tvd2;
            TextView tvd2 = ViewBindings.findChildViewById(rootView, id);
            if (tvd2 == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and is reached only after all four lookups
            // succeeded; another root type throws ClassCastException.
            return new RecommendLimitDiscountItemBinding((ConstraintLayout) rootView, iv, tvName,
                    tvd1, tvd2);
        }
        // Reached only through a break, while id still holds the lookup that came back null. For
        // example, it is tvd1 when iv and tvName were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_pay_card_info layout to eight typed child views under a LinearLayout root: a
 * Button, an inner LinearLayout and six TextViews. Either inflate overload creates the tree and
 * defers to bind. bind finds the children in field order, stops at the first missing one and
 * throws with its resource name. On success the private constructor stores them all, so no public
 * field is null.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentPayCardInfoBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the layout. It is not searched by id and is exposed only via getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGetCard;

    @NonNull
    public final LinearLayout llContentLayout;

    @NonNull
    public final TextView tvCardContent;

    @NonNull
    public final TextView tvCardDescription;

    @NonNull
    public final TextView tvCardTitle;

    @NonNull
    public final TextView tvCardUsage;

    @NonNull
    public final TextView tvCardValidity;

    @NonNull
    public final TextView tvGiftCount;

    private FragmentPayCardInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetCard,
            @NonNull LinearLayout llContentLayout, @NonNull TextView tvCardContent,
            @NonNull TextView tvCardDescription, @NonNull TextView tvCardTitle,
            @NonNull TextView tvCardUsage, @NonNull TextView tvCardValidity,
            @NonNull TextView tvGiftCount) {
        this.rootView = rootView;
        this.btnGetCard = btnGetCard;
        this.llContentLayout = llContentLayout;
        this.tvCardContent = tvCardContent;
        this.tvCardDescription = tvCardDescription;
        this.tvCardTitle = tvCardTitle;
        this.tvCardUsage = tvCardUsage;
        this.tvCardValidity = tvCardValidity;
        this.tvGiftCount = tvGiftCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params and the view is added separately, so the
        // returned root is always this layout's LinearLayout, never the parent.
        View root = inflater.inflate(R.layout.fragment_pay_card_info, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayCardInfoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Eight lookups run from btn_get_card to tv_gift_count. A break skips every later search,
        // so at most one missing id is reported even if several are absent.
        missingId: {
            id = R.id.btn_get_card;
            Button btnGetCard = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCard == null) {
                break missingId;
            }

            // The id ll_content_layout also appears in other layouts here. The search is limited
            // to this root's descendants, so only a view inside this tree matches.
            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.tv_card_content;
            TextView tvCardContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCardContent == null) {
                break missingId;
            }

            id = R.id.tv_card_description;
            TextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDescription == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_card_usage;
            TextView tvCardUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvCardUsage == null) {
                break missingId;
            }

            id = R.id.tv_card_validity;
            TextView tvCardValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvCardValidity == null) {
                break missingId;
            }

            id = R.id.tv_gift_count;
            TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCount == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a wrong root type only surfaces once every
            // child has been found.
            return new FragmentPayCardInfoBinding((LinearLayout) rootView, btnGetCard, llContentLayout,
                    tvCardContent, tvCardDescription, tvCardTitle, tvCardUsage, tvCardValidity,
                    tvGiftCount);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_pager layout to one required TextView, txtContent, and to its LinearLayout
 * root, which is also exposed as parentView. inflate builds the tree and passes it to bind. bind
 * casts the root and looks up the text view, then the private constructor stores both.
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

import com.sy277.app.R;

public final class FragmentPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the private rootView, so changes through either reference affect one view.
     */
    @NonNull
    public final LinearLayout parentView;

    @NonNull
    public final TextView txtContent;

    private FragmentPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentView,
            @NonNull TextView txtContent) {
        this.rootView = rootView;
        this.parentView = parentView;
        this.txtContent = txtContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPagerBinding bind(@NonNull View rootView) {
        // The root view itself is the parentView binding.
        LinearLayout parentView = (LinearLayout) rootView;

        // The cast above runs first, so a root that is not a LinearLayout throws
        // ClassCastException before any missing txt_content is reported.
        int id = R.id.txt_content;
        TextView txtContent = ViewBindings.findChildViewById(rootView, id);
        if (txtContent == null) {
            // With a single lookup no label is needed. getResourceName gives the full
            // package:type/entry name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentPagerBinding((LinearLayout) rootView, parentView, txtContent);
    }
}

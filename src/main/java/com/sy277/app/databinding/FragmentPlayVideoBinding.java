/*
 * Binds the fragment_play_video layout: a LinearLayout root and one required child,
 * llContentLayout, typed as a FrameLayout. inflate builds the tree and hands it to bind, which
 * fails with the child's resource name if it is missing.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentPlayVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A FrameLayout despite its ll prefix, so the element with id ll_content_layout must be a
     * FrameLayout or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout llContentLayout;

    private FragmentPlayVideoBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout llContentLayout) {
        this.rootView = rootView;
        this.llContentLayout = llContentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_play_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayVideoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // With one child, the labeled block serves only to reach the shared error path when
        // ll_content_layout is absent.
        missingId: {
            id = R.id.ll_content_layout;
            FrameLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing child is reported before a
            // non-LinearLayout root.
            return new FragmentPlayVideoBinding((LinearLayout) rootView, llContentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

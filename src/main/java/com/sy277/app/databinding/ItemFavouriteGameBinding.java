/*
 * Wraps the root LinearLayout of the item_favourite_game layout and exposes no child views.
 * Callers can inflate the item and get its root through the ViewBinding interface.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

@SuppressWarnings({"all"})
public final class ItemFavouriteGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemFavouriteGameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavouriteGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavouriteGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item's root. addView attaches it
        // afterwards only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_favourite_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFavouriteGameBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is on the root itself: a null root throws
        // NullPointerException with the message rootView instead of reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ItemFavouriteGameBinding((LinearLayout) rootView);
    }
}

/*
 * Binds the single tv_tips text view of the item_favourite_game_header layout under a LinearLayout
 * root. inflate inflates the layout and hands its root to bind. bind looks up tv_tips and either
 * wraps both views or throws a NullPointerException naming the missing id, so tvTips is never null
 * on a returned binding.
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

@SuppressWarnings({"all"})
public final class ItemFavouriteGameHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTips;

    private ItemFavouriteGameHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Same as inflate(inflater, null, false): the header is inflated without a parent and left
    // detached.
    @NonNull
    public static ItemFavouriteGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavouriteGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so root is the header's own view; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_favourite_game_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFavouriteGameHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Even with one lookup, the label gives a single exit path: a missing tv_tips breaks here
        // with id equal to R.id.tv_tips, whose name becomes the exception message.
        missingId: {
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires the header's root to be a LinearLayout and throws
            // ClassCastException otherwise.
            return new ItemFavouriteGameHeaderBinding((LinearLayout) rootView, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

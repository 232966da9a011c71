/*
 * Binds four TextViews of the item_exchange_record layout, named t1, t11, t2 and t22 as the layout
 * ids stand, to final fields under a ConstraintLayout root. inflate inflates the layout and passes
 * the root to bind. bind checks each id in order and throws a NullPointerException naming the
 * first one missing, so a returned binding always holds all four views.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

@SuppressWarnings({"all"})
public final class ItemExchangeRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t11;

    @NonNull
    public final TextView t2;

    @NonNull
    public final TextView t22;

    // All four parameters are TextViews, so an argument order that differs from the call in bind
    // would compile and silently swap fields.
    private ItemExchangeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView t1, @NonNull TextView t11,
            @NonNull TextView t2, @NonNull TextView t22) {
        this.rootView = rootView;
        this.t1 = t1;
        this.t11 = t11;
        this.t2 = t2;
        this.t22 = t22;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so root is the layout's own ConstraintLayout. parent, when present,
        // only supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_exchange_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeRecordBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out with id set to that view's resource. For instance, a
        // layout lacking t2 leaves id as R.id.t2, and that name appears in the exception.
        missingId: {
            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t11;
            TextView t11 = ViewBindings.findChildViewById(rootView, id);
            if (t11 == null) {
                break missingId;
            }

            id = R.id.t2;
            TextView t2 = ViewBindings.findChildViewById(rootView, id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.t22;
            TextView t22 = ViewBindings.findChildViewById(rootView, id);
            if (t22 == null) {
                break missingId;
            }

            // Runs only when all four lookups returned views; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ItemExchangeRecordBinding((ConstraintLayout) rootView, t1, t11, t2, t22);
        }
        // getResourceName converts the int id into its resource name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

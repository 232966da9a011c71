/*
 * Binds the fragment_network_demo layout to typed view references: a LinearLayout root holding
 * three buttons, an AppCompatEditText, an inner LinearLayout and a TextView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id in a fixed
 * order and throws on the first one missing. The private constructor only stores what bind found,
 * so every public field is set once and is non-null for the life of the object.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentNetworkDemoBinding implements ViewBinding {
    /**
     * The layout's outer LinearLayout. It stays private and is exposed only through getRoot, the
     * single view to add to or remove from a hierarchy.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnExecute;

    @NonNull
    public final AppCompatEditText etNetworkRequest;

    @NonNull
    public final LinearLayout llContentLayout;

    @NonNull
    public final TextView tvNetworkResponse;

    private FragmentNetworkDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
            @NonNull Button btnCopy, @NonNull Button btnExecute,
            @NonNull AppCompatEditText etNetworkRequest, @NonNull LinearLayout llContentLayout,
            @NonNull TextView tvNetworkResponse) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnCopy = btnCopy;
        this.btnExecute = btnExecute;
        this.etNetworkRequest = etNetworkRequest;
        this.llContentLayout = llContentLayout;
        this.tvNetworkResponse = tvNetworkResponse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNetworkDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNetworkDemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create matching layout params. Attaching is
        // done by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_network_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNetworkDemoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out of this block, so only the earliest missing view in
        // this order is named. With btn_clear present and btn_copy absent, the message names
        // btn_copy and the later ids are never searched.
        missingId: {
            id = R.id.btn_clear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            Button btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_execute;
            Button btnExecute = ViewBindings.findChildViewById(rootView, id);
            if (btnExecute == null) {
                break missingId;
            }

            id = R.id.et_network_request;
            AppCompatEditText etNetworkRequest = ViewBindings.findChildViewById(rootView, id);
            if (etNetworkRequest == null) {
                break missingId;
            }

            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.tv_network_response;
            TextView tvNetworkResponse = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkResponse == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is reported
            // before a root that is not a LinearLayout would throw ClassCastException.
            return new FragmentNetworkDemoBinding((LinearLayout) rootView, btnClear, btnCopy,
                    btnExecute, etNetworkRequest, llContentLayout, tvNetworkResponse);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

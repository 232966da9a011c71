/*
 * Binds eleven child views of the item_game_album layout to typed final fields under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind looks up each
 * id in a fixed order and throws a NullPointerException naming the first one it cannot find, so
 * every field on a returned binding is set. getRoot returns the outer LinearLayout, not the child
 * that has a similar name.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

@SuppressWarnings({"all"})
public final class ItemGameAlbumBinding implements ViewBinding {
    // The root returned by getRoot. It is distinct from llRootview, which is a child found by the
    // id ll_rootview.
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flLookOut;

    @NonNull
    public final ImageView gameIconIV;

    @NonNull
    public final ImageView ivCollectionButton;

    @NonNull
    public final LinearLayout llRootview;

    // llTagCollection and the three tvTagCollection fields are separate lookups against the root.
    // bind does not check that the tag views sit inside this layout, only that each id exists
    // somewhere under the root.
    @NonNull
    public final LinearLayout llTagCollection;

    /**
     * 游戏介绍
     */
    @NonNull
    public final TextView tvGameIntro;

    /**
     * 游戏名称
     */
    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvLookOut;

    @NonNull
    public final TextView tvTagCollection1;

    @NonNull
    public final TextView tvTagCollection2;

    @NonNull
    public final TextView tvTagCollection3;

    // Stores the references in the order bind passes them. Several parameters share a type (two
    // ImageViews, two LinearLayouts and six TextViews), so a reordered call would compile and
    // silently swap fields.
    private ItemGameAlbumBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLookOut,
            @NonNull ImageView gameIconIV, @NonNull ImageView ivCollectionButton, @NonNull LinearLayout llRootview,
            @NonNull LinearLayout llTagCollection, @NonNull TextView tvGameIntro, @NonNull TextView tvGameName,
            @NonNull TextView tvLookOut, @NonNull TextView tvTagCollection1, @NonNull TextView tvTagCollection2,
            @NonNull TextView tvTagCollection3) {
        this.rootView = rootView;
        this.flLookOut = flLookOut;
        this.gameIconIV = gameIconIV;
        this.ivCollectionButton = ivCollectionButton;
        this.llRootview = llRootview;
        this.llTagCollection = llTagCollection;
        this.tvGameIntro = tvGameIntro;
        this.tvGameName = tvGameName;
        this.tvLookOut = tvLookOut;
        this.tvTagCollection1 = tvTagCollection1;
        this.tvTagCollection2 = tvTagCollection2;
        this.tvTagCollection3 = tvTagCollection3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Shortcut for inflate(inflater, null, false), which leaves the root without parent-derived
    // layout params.
    @NonNull
    public static ItemGameAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps root as the item's own view for bind. The addView below
        // attaches it only on request, and it needs a non-null parent then.
        View root = inflater.inflate(R.layout.item_game_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Routing through bind means inflated items get the same required-view checks as an
        // existing view tree.
        return bind(root);
    }

    @NonNull
    public static ItemGameAlbumBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id still naming the failed view. For example, if
        // fl_look_out and gameIconIV are found but iv_collection_button is not, the exception
        // reports iv_collection_button.
        missingId: {
            id = R.id.fl_look_out;
            FrameLayout flLookOut = ViewBindings.findChildViewById(rootView, id);
            if (flLookOut == null) {
                break missingId;
            }

            id = R.id.gameIconIV;
            ImageView gameIconIV = ViewBindings.findChildViewById(rootView, id);
            if (gameIconIV == null) {
                break missingId;
            }

            id = R.id.iv_collection_button;
            ImageView ivCollectionButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectionButton == null) {
                break missingId;
            }

            id = R.id.ll_rootview;
            LinearLayout llRootview = ViewBindings.findChildViewById(rootView, id);
            if (llRootview == null) {
                break missingId;
            }

            id = R.id.ll_tag_collection;
            LinearLayout llTagCollection = ViewBindings.findChildViewById(rootView, id);
            if (llTagCollection == null) {
                break missingId;
            }

            id = R.id.tv_game_intro;
            TextView tvGameIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvGameIntro == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tv_look_out;
            TextView tvLookOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLookOut == null) {
                break missingId;
            }

            // All three tag ids are required; bind throws if any one is absent, however many tags
            // a caller later fills.
            id = R.id.tv_tag_collection_1;
            TextView tvTagCollection1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTagCollection1 == null) {
                break missingId;
            }

            id = R.id.tv_tag_collection_2;
            TextView tvTagCollection2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTagCollection2 == null) {
                break missingId;
            }

            id = R.id.tv_tag_collection_3;
            TextView tvTagCollection3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTagCollection3 == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; casting the root to LinearLayout
            // throws ClassCastException for any other root type.
            return new ItemGameAlbumBinding((LinearLayout) rootView, flLookOut, gameIconIV, ivCollectionButton,
                    llRootview, llTagCollection, tvGameIntro, tvGameName, tvLookOut, tvTagCollection1, tvTagCollection2,
                    tvTagCollection3);
        }
        // getResourceName renders the int id as its resource name, so the message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

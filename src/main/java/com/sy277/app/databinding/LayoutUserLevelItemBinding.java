/*
 * Binds the layout_user_level_item view tree to typed fields: a FrameLayout root with an ImageView
 * and a TextView inside. Either inflate overload inflates the layout and calls bind. bind reuses
 * the root as flUserLevel, searches for iv_user_level and then tv_user_level, and builds the
 * binding only when both are found.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutUserLevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flUserLevel;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final TextView tvUserLevel;

  private LayoutUserLevelItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flUserLevel, @NonNull ImageView ivUserLevel,
      @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.flUserLevel = flUserLevel;
    this.ivUserLevel = ivUserLevel;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent serves only for layout params. The root
    // joins parent by hand when attachToParent is true, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_user_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLevelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as flUserLevel, so both fields hold the same FrameLayout. The cast throws
      // ClassCastException before any search if the root is of another class.
      FrameLayout flUserLevel = (FrameLayout) rootView;

      // id is written before each search, so the break leaves the missing one behind. If
      // iv_user_level is absent, tv_user_level is never searched and the exception names
      // iv_user_level.
      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      return new LayoutUserLevelItemBinding((FrameLayout) rootView, flUserLevel, ivUserLevel,
          tvUserLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

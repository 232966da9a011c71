/*
 * Binds the layout_user_level view tree, a FrameLayout root holding an ImageView and a TextView,
 * to typed fields. The inflate overloads build the tree and call bind. bind takes the root itself
 * as flUserLevel, then finds iv_user_level and tv_user_level beneath it and passes all four
 * references to the private constructor.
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

public final class LayoutUserLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flUserLevel;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final TextView tvUserLevel;

  private LayoutUserLevelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flUserLevel,
      @NonNull ImageView ivUserLevel, @NonNull TextView tvUserLevel) {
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
  public static LayoutUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. The manual add
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // flUserLevel is the root cast, so it and getRoot() are one object. This cast comes before
      // any lookup, so a root that is not a FrameLayout fails with ClassCastException first.
      FrameLayout flUserLevel = (FrameLayout) rootView;

      // id tracks the current lookup so a break reports it. If only tv_user_level is missing, the
      // message names that id.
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

      return new LayoutUserLevelBinding((FrameLayout) rootView, flUserLevel, ivUserLevel,
          tvUserLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

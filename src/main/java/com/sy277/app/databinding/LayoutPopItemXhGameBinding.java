/*
 * Wraps layout_pop_item_xh_game, a LinearLayout root with two TextViews, tv and tv_tag. inflate
 * builds the tree and hands it to bind. bind finds tv and then tv_tag by id, and throws a
 * NullPointerException naming the first one missing.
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

public final class LayoutPopItemXhGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTag;

  private LayoutPopItemXhGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tv,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tv = tv;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopItemXhGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // so its size comes from wherever the caller later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopItemXhGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout's root as the input to bind; the manual addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_item_xh_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopItemXhGameBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // tv is checked first, so if both views are missing the message names tv, as in
      // com.sy277.app:id/tv.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPopItemXhGameBinding((LinearLayout) rootView, tv, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the layout_item_task_center views: a LinearLayout root with an icon
 * ImageView and two TextViews. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks up iv_task_icon, tv_item_tag and tv_task_name in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutItemTaskCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvItemTag;

  @NonNull
  public final TextView tvTaskName;

  private LayoutItemTaskCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTaskIcon, @NonNull TextView tvItemTag, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ivTaskIcon = ivTaskIcon;
    this.tvItemTag = tvItemTag;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout params from, so its
    // layout_ size attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTaskCenterBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    // Example: if iv_task_icon is found but tv_item_tag is not, id still holds tv_item_tag when
    // the block is left, so the message names that view and tv_task_name is never searched.
    missingId: {
      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_tag;
      TextView tvItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTag == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new LayoutItemTaskCenterBinding((LinearLayout) rootView, ivTaskIcon, tvItemTag,
          tvTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to item_list_activity_new: a LinearLayout holding a game image and two text
 * views for time and title. inflate builds the layout and bind looks up each child in field order.
 * The binding is returned only if every child is found; otherwise it throws, naming the first
 * missing id.
 */
package com.sy277.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemListActivityNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This lookup uses the same iv_game_image id as the item_list_activity binding, but each binding
   * searches only beneath the root it is given.
   */
  @NonNull
  public final AppCompatImageView ivGameImage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemListActivityNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGameImage, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGameImage = ivGameImage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the flag is honoured by addView below. A true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemListActivityNewBinding bind(@NonNull View view) {
    int id;
    // Because id is assigned before each lookup, breaking out leaves the first missing id. With
    // tv_time present and tv_title missing, the error names tv_title.
    missingId: {
      id = R.id.iv_game_image;
      AppCompatImageView ivGameImage = ViewBindings.findChildViewById(view, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(view, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-LinearLayout root raises
      // ClassCastException instead.
      return new ItemListActivityNewBinding((LinearLayout) view, ivGameImage, tvTime, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

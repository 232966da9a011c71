/*
 * Gives typed access to item_main_menu_1: a FrameLayout holding a menu label and a message-count
 * text. inflate builds the tree and hands the root to bind. bind returns a binding only when both
 * texts are found and otherwise throws, naming the missing id.
 */
package com.sy277.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemMainMenu1Binding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type and bind's cast requires the
   * layout's root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMenuText;

  @NonNull
  public final TextView tvMessageCount;

  private ItemMainMenu1Binding(@NonNull FrameLayout rootView, @NonNull TextView tvMenuText,
      @NonNull TextView tvMessageCount) {
    this.rootView = rootView;
    this.tvMenuText = tvMenuText;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMenu1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container layout params until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMenu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and attaching happens only through addView below. That call throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_main_menu_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemMainMenu1Binding bind(@NonNull View view) {
    int id;
    // id is stored before each search, so if tv_menu_text is found but tv_message_count is not,
    // the message names tv_message_count.
    missingId: {
      id = R.id.tv_menu_text;
      TextView tvMenuText = ViewBindings.findChildViewById(view, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(view, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root other than FrameLayout fails with
      // ClassCastException.
      return new ItemMainMenu1Binding((FrameLayout) view, tvMenuText, tvMessageCount);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_kefu_helper_item_3, a FrameLayout root holding an ImageView iv_kefu_icon and a
 * TextView named text. inflate produces the tree and passes it to bind. bind finds the icon first
 * and then the text, and throws a NullPointerException that names whichever is missing first. The
 * holder only stores these references and keeps no other state.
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

public final class LayoutKefuHelperItem3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivKefuIcon;

  @NonNull
  public final TextView text;

  private LayoutKefuHelperItem3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivKefuIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.ivKefuIcon = ivKefuIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKefuHelperItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKefuHelperItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params built from the parent; the
    // manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kefu_helper_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKefuHelperItem3Binding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are missing the exception names
      // iv_kefu_icon.
      id = R.id.iv_kefu_icon;
      ImageView ivKefuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKefuIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutKefuHelperItem3Binding((FrameLayout) rootView, ivKefuIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

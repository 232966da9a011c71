/*
 * Wraps layout_kefu_tips, a LinearLayout root with two TextViews, tv_kefu_tips and tv_kefu_tips_2.
 * inflate builds the tree and passes it to bind. bind finds both by id in that order and throws a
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

public final class LayoutKefuTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKefuTips;

  @NonNull
  public final TextView tvKefuTips2;

  private LayoutKefuTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKefuTips,
      @NonNull TextView tvKefuTips2) {
    this.rootView = rootView;
    this.tvKefuTips = tvKefuTips;
    this.tvKefuTips2 = tvKefuTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKefuTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKefuTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching is done separately so
    // bind gets the root and not the parent, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kefu_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKefuTipsBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.tv_kefu_tips;
      TextView tvKefuTips = ViewBindings.findChildViewById(rootView, id);
      if (tvKefuTips == null) {
        break missingId;
      }

      // Reached only when tv_kefu_tips was found; if this lookup fails, id holds tv_kefu_tips_2
      // and the message names it.
      id = R.id.tv_kefu_tips_2;
      TextView tvKefuTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKefuTips2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutKefuTipsBinding((LinearLayout) rootView, tvKefuTips, tvKefuTips2);
    }
    // getResourceName maps the int id back to a name such as com.sy277.app:id/tv_kefu_tips_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

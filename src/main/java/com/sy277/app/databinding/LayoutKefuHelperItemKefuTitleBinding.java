/*
 * Holds the views of layout_kefu_helper_item_kefu_title: a LinearLayout root, an inner
 * LinearLayout, a title TextView and a plain View. inflate builds the tree and hands it to bind.
 * bind looks up ll_kefu_title, tv_kefu_title and view_line in that order and returns the holder
 * only when all three exist; otherwise it throws a NullPointerException naming the first id it
 * could not find.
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

public final class LayoutKefuHelperItemKefuTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, not taken from the root as rootView is.
   */
  @NonNull
  public final LinearLayout llKefuTitle;

  @NonNull
  public final TextView tvKefuTitle;

  /**
   * Typed only as View, so a view of any class with id view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private LayoutKefuHelperItemKefuTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llKefuTitle, @NonNull TextView tvKefuTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llKefuTitle = llKefuTitle;
    this.tvKefuTitle = tvKefuTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKefuHelperItemKefuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKefuHelperItemKefuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's own root, which bind needs;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kefu_helper_item_kefu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKefuHelperItemKefuTitleBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.ll_kefu_title;
      LinearLayout llKefuTitle = ViewBindings.findChildViewById(rootView, id);
      if (llKefuTitle == null) {
        break missingId;
      }

      id = R.id.tv_kefu_title;
      TextView tvKefuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKefuTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutKefuHelperItemKefuTitleBinding((LinearLayout) rootView, llKefuTitle,
          tvKefuTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

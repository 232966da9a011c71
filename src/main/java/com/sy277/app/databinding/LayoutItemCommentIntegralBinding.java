/*
 * Gives typed access to the views of the layout_item_comment_integral layout, whose root is a
 * FrameLayout. Either inflate method creates the view tree and hands it to bind, which looks up
 * each required child by id and builds the holder; bind can also wrap a tree inflated elsewhere
 * from this layout. The root appears twice, through getRoot and as flCommentIntegralAll, because
 * bind takes that field straight from the root instead of looking it up.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutItemCommentIntegralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout flCommentIntegral;

  /**
   * Holds the same object as rootView; see bind.
   */
  @NonNull
  public final FrameLayout flCommentIntegralAll;

  @NonNull
  public final TextView tvCommentIntegral;

  @NonNull
  public final TextView tvHighQualityComment;

  private LayoutItemCommentIntegralBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flCommentIntegral, @NonNull FrameLayout flCommentIntegralAll,
      @NonNull TextView tvCommentIntegral, @NonNull TextView tvHighQualityComment) {
    this.rootView = rootView;
    this.flCommentIntegral = flCommentIntegral;
    this.flCommentIntegralAll = flCommentIntegralAll;
    this.tvCommentIntegral = tvCommentIntegral;
    this.tvHighQualityComment = tvHighQualityComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCommentIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCommentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent, and returns the layout's own root for bind instead of the parent; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_item_comment_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCommentIntegralBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    // Ids are checked in the order fl_comment_integral, tv_comment_integral,
    // tv_high_quality_comment; the first one not found stays in id and is reported, and later ones
    // are never searched.
    missingId: {
      id = R.id.fl_comment_integral;
      LinearLayout flCommentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (flCommentIntegral == null) {
        break missingId;
      }

      // No lookup happens here, so id is not changed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout flCommentIntegralAll = (FrameLayout) rootView;

      id = R.id.tv_comment_integral;
      TextView tvCommentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIntegral == null) {
        break missingId;
      }

      id = R.id.tv_high_quality_comment;
      TextView tvHighQualityComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHighQualityComment == null) {
        break missingId;
      }

      return new LayoutItemCommentIntegralBinding((FrameLayout) rootView, flCommentIntegral,
          flCommentIntegralAll, tvCommentIntegral, tvHighQualityComment);
    }
    // getResourceName gives the full name, such as com.sy277.app:id/tv_comment_integral, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

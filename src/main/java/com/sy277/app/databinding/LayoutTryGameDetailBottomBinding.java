/*
 * Binds the layout_try_game_detail_bottom view tree: a FrameLayout root with a ProgressBar, a
 * nested FrameLayout, an ImageView and two TextViews. Either inflate overload inflates the layout
 * and calls bind. bind looks up the five children in order and passes them, with the root, to the
 * private constructor. The first absent id ends construction with a NullPointerException naming
 * it.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutTryGameDetailBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * flDownload is a separate FrameLayout found by fl_download beneath the root, not the root that
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTryGameAward;

  private LayoutTryGameDetailBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull FrameLayout flDownload,
      @NonNull ImageView ivDownload, @NonNull TextView tvDownload,
      @NonNull TextView tvTryGameAward) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.flDownload = flDownload;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
    this.tvTryGameAward = tvTryGameAward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTryGameDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTryGameDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The tree is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_try_game_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTryGameDetailBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is assigned just before each lookup, a break carries the failing id. For example,
    // with download_progress and fl_download found but iv_download missing, id is
    // R.id.iv_download, and tv_download and tv_try_game_award are never searched.
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_try_game_award;
      TextView tvTryGameAward = ViewBindings.findChildViewById(rootView, id);
      if (tvTryGameAward == null) {
        break missingId;
      }

      return new LayoutTryGameDetailBottomBinding((FrameLayout) rootView, downloadProgress,
          flDownload, ivDownload, tvDownload, tvTryGameAward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_transfer_main_header view tree to typed fields: a LinearLayout root and five
 * views beneath it, namely a portrait image, two LinearLayout containers and two TextViews. The
 * inflate overloads build the tree and call bind. bind finds each child by id in field order and
 * passes them to the private constructor, or throws naming the first id it cannot find.
 */
package com.sy277.app.databinding;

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

public final class LayoutTransferMainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under civ_portrait must be of that class or a
   * subclass. The generic lookup's result is cast to the variable's type on assignment, and any
   * other view class fails there.
   */
  @NonNull
  public final AppCompatImageView civPortrait;

  @NonNull
  public final LinearLayout llMyTransfers;

  @NonNull
  public final LinearLayout llMyTransfersList;

  @NonNull
  public final TextView tvTransferCount;

  @NonNull
  public final TextView tvTransferDetail;

  private LayoutTransferMainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView civPortrait, @NonNull LinearLayout llMyTransfers,
      @NonNull LinearLayout llMyTransfersList, @NonNull TextView tvTransferCount,
      @NonNull TextView tvTransferDetail) {
    this.rootView = rootView;
    this.civPortrait = civPortrait;
    this.llMyTransfers = llMyTransfers;
    this.llMyTransfersList = llMyTransfersList;
    this.tvTransferCount = tvTransferCount;
    this.tvTransferDetail = tvTransferDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added to parent
    // afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_transfer_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferMainHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run civ_portrait, ll_my_transfers, ll_my_transfers_list, tv_transfer_count, then
    // tv_transfer_detail, with id updated before each. If only tv_transfer_count is absent, the
    // first three succeed, the break leaves id at R.id.tv_transfer_count, and that resource name
    // goes into the exception message.
    missingId: {
      id = R.id.civ_portrait;
      AppCompatImageView civPortrait = ViewBindings.findChildViewById(rootView, id);
      if (civPortrait == null) {
        break missingId;
      }

      id = R.id.ll_my_transfers;
      LinearLayout llMyTransfers = ViewBindings.findChildViewById(rootView, id);
      if (llMyTransfers == null) {
        break missingId;
      }

      id = R.id.ll_my_transfers_list;
      LinearLayout llMyTransfersList = ViewBindings.findChildViewById(rootView, id);
      if (llMyTransfersList == null) {
        break missingId;
      }

      id = R.id.tv_transfer_count;
      TextView tvTransferCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCount == null) {
        break missingId;
      }

      id = R.id.tv_transfer_detail;
      TextView tvTransferDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDetail == null) {
        break missingId;
      }

      return new LayoutTransferMainHeaderBinding((LinearLayout) rootView, civPortrait,
          llMyTransfers, llMyTransfersList, tvTransferCount, tvTransferDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

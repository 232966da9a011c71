/*
 * Gives typed access to the item_limit_discount layout: a ConstraintLayout with a download button,
 * a rounded icon, four text views, three round-button tags and a plain action view. inflate
 * creates the tree, and bind looks up all ten children in a fixed order. The private constructor
 * runs only once every child is found. After bind returns, each field read gives the same object
 * and nothing is looked up again.
 */
package com.sy277.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

public final class ItemLimitDiscountBinding implements ViewBinding {
  /**
   * This is the view getRoot returns, taken from the view passed to bind. The cast to
   * ConstraintLayout happens only after all ten lookups succeed, so a root of another type raises
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnDownload;

  @NonNull
  public final QMUIRadiusImageView icon;

  @NonNull
  public final TextView tvDiscount1;

  @NonNull
  public final TextView tvDiscount2;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  /**
   * The three tags are QMUIRoundButton instances resolved separately, so each tag id must exist
   * under the root even if callers only ever show some of them.
   */
  @NonNull
  public final QMUIRoundButton tvTag1;

  @NonNull
  public final QMUIRoundButton tvTag2;

  @NonNull
  public final QMUIRoundButton tvTag3;

  /**
   * vAction is typed as a plain View, so bind accepts any widget under that id, and callers that
   * need a narrower type must cast it themselves.
   */
  @NonNull
  public final View vAction;

  private ItemLimitDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnDownload, @NonNull QMUIRadiusImageView icon,
      @NonNull TextView tvDiscount1, @NonNull TextView tvDiscount2, @NonNull TextView tvGenre,
      @NonNull TextView tvName, @NonNull QMUIRoundButton tvTag1, @NonNull QMUIRoundButton tvTag2,
      @NonNull QMUIRoundButton tvTag3, @NonNull View vAction) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.icon = icon;
    this.tvDiscount1 = tvDiscount1;
    this.tvDiscount2 = tvDiscount2;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vAction = vAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attach false. The explicit addView below
    // attaches when asked, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_limit_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemLimitDiscountBinding bind(@NonNull View view) {
    int id;
    // Every lookup writes id first, so breaking out leaves the id of the first missing child. With
    // btnDownload and icon present but tvDiscount1 absent, the message names tvDiscount1 and the
    // later ids are never checked.
    missingId: {
      id = R.id.btnDownload;
      // findChildViewById is generic, so the type comes from this local. A widget of a different
      // class under btnDownload fails with ClassCastException here, not with the missing-id
      // message.
      QMUIRoundButton btnDownload = ViewBindings.findChildViewById(view, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.icon;
      QMUIRadiusImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDiscount1;
      TextView tvDiscount1 = ViewBindings.findChildViewById(view, id);
      if (tvDiscount1 == null) {
        break missingId;
      }

      id = R.id.tvDiscount2;
      TextView tvDiscount2 = ViewBindings.findChildViewById(view, id);
      if (tvDiscount2 == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(view, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      QMUIRoundButton tvTag1 = ViewBindings.findChildViewById(view, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      QMUIRoundButton tvTag2 = ViewBindings.findChildViewById(view, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      QMUIRoundButton tvTag3 = ViewBindings.findChildViewById(view, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.vAction;
      View vAction = ViewBindings.findChildViewById(view, id);
      if (vAction == null) {
        break missingId;
      }

      return new ItemLimitDiscountBinding((ConstraintLayout) view, btnDownload, icon,
          tvDiscount1, tvDiscount2, tvGenre, tvName, tvTag1, tvTag2, tvTag3, vAction);
    }
    // getResourceName turns the int id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

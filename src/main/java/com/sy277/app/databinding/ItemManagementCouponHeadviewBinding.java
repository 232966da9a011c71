/*
 * Gives typed access to item_management_coupon_headview: a LinearLayout holding an exchange row,
 * made of a button, an edit text and their container, plus four radio-button tabs and a radio
 * group. inflate builds the tree and bind resolves all eight children in a fixed order. The
 * binding is created only when every one is found; otherwise a NullPointerException names the
 * first missing id.
 */
package com.sy277.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemManagementCouponHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final AppCompatEditText etExchange;

  /**
   * llExchange is bound separately from btnExchange and etExchange, so callers can toggle the
   * whole exchange row through it.
   */
  @NonNull
  public final LinearLayout llExchange;

  /**
   * The four tabs and tabRadioGroup are each looked up by id from the root. bind does not check
   * that the tabs sit inside the group, so the layout alone decides whether the group keeps them
   * exclusive.
   */
  @NonNull
  public final RadioButton tabCoupon1;

  @NonNull
  public final RadioButton tabCoupon2;

  @NonNull
  public final RadioButton tabCoupon3;

  @NonNull
  public final RadioButton tabCoupon4;

  /**
   * A RadioGroup change listener should be set on this field; the tab fields give direct access to
   * each button's checked state.
   */
  @NonNull
  public final RadioGroup tabRadioGroup;

  private ItemManagementCouponHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExchange, @NonNull AppCompatEditText etExchange,
      @NonNull LinearLayout llExchange, @NonNull RadioButton tabCoupon1,
      @NonNull RadioButton tabCoupon2, @NonNull RadioButton tabCoupon3,
      @NonNull RadioButton tabCoupon4, @NonNull RadioGroup tabRadioGroup) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.etExchange = etExchange;
    this.llExchange = llExchange;
    this.tabCoupon1 = tabCoupon1;
    this.tabCoupon2 = tabCoupon2;
    this.tabCoupon3 = tabCoupon3;
    this.tabCoupon4 = tabCoupon4;
    this.tabRadioGroup = tabRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagementCouponHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagementCouponHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent shapes layout params only. addView below attaches, and throws
    // NullPointerException for a null parent with attachToParent true.
    View root = inflater.inflate(R.layout.item_management_coupon_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemManagementCouponHeadviewBinding bind(@NonNull View view) {
    int id;
    // id is written before each lookup, so a break leaves the first missing child. With the
    // exchange views and the first two tabs present but tab_coupon_3 absent, the message names
    // tab_coupon_3 and later ids go unchecked.
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(view, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.et_exchange;
      // The local's type fixes the lookup's type, so a plain EditText under et_exchange instead of
      // the AppCompat subtype fails with ClassCastException here.
      AppCompatEditText etExchange = ViewBindings.findChildViewById(view, id);
      if (etExchange == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      LinearLayout llExchange = ViewBindings.findChildViewById(view, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.tab_coupon_1;
      RadioButton tabCoupon1 = ViewBindings.findChildViewById(view, id);
      if (tabCoupon1 == null) {
        break missingId;
      }

      id = R.id.tab_coupon_2;
      RadioButton tabCoupon2 = ViewBindings.findChildViewById(view, id);
      if (tabCoupon2 == null) {
        break missingId;
      }

      id = R.id.tab_coupon_3;
      RadioButton tabCoupon3 = ViewBindings.findChildViewById(view, id);
      if (tabCoupon3 == null) {
        break missingId;
      }

      id = R.id.tab_coupon_4;
      RadioButton tabCoupon4 = ViewBindings.findChildViewById(view, id);
      if (tabCoupon4 == null) {
        break missingId;
      }

      id = R.id.tab_radio_group;
      RadioGroup tabRadioGroup = ViewBindings.findChildViewById(view, id);
      if (tabRadioGroup == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root fails with ClassCastException only
      // after all eight lookups succeed.
      return new ItemManagementCouponHeadviewBinding((LinearLayout) view, btnExchange,
          etExchange, llExchange, tabCoupon1, tabCoupon2, tabCoupon3, tabCoupon4, tabRadioGroup);
    }
    // getResourceName builds the package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

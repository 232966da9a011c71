/*
 * Holds typed references to the views of the fragment_top_up layout, whose root is a LinearLayout.
 * The views include a button, a text input, a RecyclerView, a RadioGroup, two radio buttons and
 * several text and container views. inflate creates the tree and passes its root to bind. bind
 * finds all eleven children by id and either returns the binding or throws with the first missing
 * id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentTopUpBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final EditText etPtbCount;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llEtAmount;

  @NonNull
  public final RecyclerView recyclerViewCoin;

  @NonNull
  public final RadioGroup rgRecharge;

  @NonNull
  public final RadioButton tabAlipayRecharge;

  @NonNull
  public final RadioButton tabWechatRecharge;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPtbCount;

  /**
   * Declared as plain View, so any view class under view_space passes the lookup; callers get only
   * View methods.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Called only from bind, once all eleven views are found.
   */
  private FragmentTopUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull EditText etPtbCount, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llEtAmount, @NonNull RecyclerView recyclerViewCoin,
      @NonNull RadioGroup rgRecharge, @NonNull RadioButton tabAlipayRecharge,
      @NonNull RadioButton tabWechatRecharge, @NonNull TextView tvAccount,
      @NonNull TextView tvPtbCount, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etPtbCount = etPtbCount;
    this.llContentLayout = llContentLayout;
    this.llEtAmount = llEtAmount;
    this.recyclerViewCoin = recyclerViewCoin;
    this.rgRecharge = rgRecharge;
    this.tabAlipayRecharge = tabAlipayRecharge;
    this.tabWechatRecharge = tabWechatRecharge;
    this.tvAccount = tvAccount;
    this.tvPtbCount = tvPtbCount;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value stays this layout's root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out leaves id at the lookup that failed; a full success returns from inside the
    // block.
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.et_ptb_count;
      EditText etPtbCount = ViewBindings.findChildViewById(rootView, id);
      if (etPtbCount == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_et_amount;
      LinearLayout llEtAmount = ViewBindings.findChildViewById(rootView, id);
      if (llEtAmount == null) {
        break missingId;
      }

      // Each lookup's result is cast to its field's type at the assignment, so a RecyclerView is
      // required under this id.
      id = R.id.recyclerView_coin;
      RecyclerView recyclerViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoin == null) {
        break missingId;
      }

      id = R.id.rg_recharge;
      RadioGroup rgRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rgRecharge == null) {
        break missingId;
      }

      id = R.id.tab_alipay_recharge;
      RadioButton tabAlipayRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tabAlipayRecharge == null) {
        break missingId;
      }

      id = R.id.tab_wechat_recharge;
      RadioButton tabWechatRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tabWechatRecharge == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_ptb_count;
      TextView tvPtbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPtbCount == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // the lookups have passed.
      return new FragmentTopUpBinding((LinearLayout) rootView, btnRecharge, etPtbCount,
          llContentLayout, llEtAmount, recyclerViewCoin, rgRecharge, tabAlipayRecharge,
          tabWechatRecharge, tvAccount, tvPtbCount, viewSpace);
    }
    // Example: if btn_recharge is missing, the first check breaks and the message names that id,
    // before any other view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_register layout, whose root must be a
 * RelativeLayout. Either inflate overload inflates that layout and hands the tree to bind, and
 * bind can also wrap a tree inflated elsewhere. bind searches for thirty-six required child ids
 * one after another and stops at the first absent one, throwing with that id's resource name, so
 * every instance it returns has all fields non-null. The fields, the constructor parameters and
 * the bind lookups follow one order, and adding or removing a view in the layout means changing
 * all three together.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.sy277.app.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a SuperButton from com.allen.library, so the view carrying id btn_register must be
   * that class or a subclass.
   */
  @NonNull
  public final SuperButton btnRegister;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final CheckBox cbPasswordVisibleConfirm;

  @NonNull
  public final CheckBox cbPasswordVisiblePhone;

  /**
   * Both this container and clLayoutRegisterPhone are required by bind, so the layout must hold
   * the two of them at once, not one or the other.
   */
  @NonNull
  public final ConstraintLayout clLayoutRegisterAccount;

  @NonNull
  public final ConstraintLayout clLayoutRegisterPhone;

  /**
   * Looked up by the id consLL spelled exactly as the field is named, while most other fields come
   * from snake_case ids such as cl_layout_register_phone.
   */
  @NonNull
  public final ConstraintLayout consLL;

  /**
   * The six text inputs are typed AppCompatEditText, so a plain EditText under one of their ids
   * would fail the assignment in bind.
   */
  @NonNull
  public final AppCompatEditText etPhonePassword;

  @NonNull
  public final AppCompatEditText etRegisterAccount;

  @NonNull
  public final AppCompatEditText etRegisterAccountPassword;

  @NonNull
  public final AppCompatEditText etRegisterAccountPasswordConfirm;

  @NonNull
  public final AppCompatEditText etRegisterPhone;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final ImageView ivRegisterAction;

  @NonNull
  public final LinearLayout llContentLayout;

  /**
   * Like consLL, bound from an id spelled exactly as the field, R.id.mViewAnimator.
   */
  @NonNull
  public final ViewAnimator mViewAnimator;

  @NonNull
  public final ImageView registerIv1;

  @NonNull
  public final ImageView registerIv2;

  @NonNull
  public final ImageView registerIv3;

  @NonNull
  public final ImageView registerIv4;

  @NonNull
  public final ImageView registerIv5;

  @NonNull
  public final ImageView registerIv6;

  @NonNull
  public final TextView registerTv1;

  @NonNull
  public final TextView registerTv11;

  /**
   * The eight registerV fields are plain View, so bind applies no narrower type and any kind of
   * view with ids register_v through register_v7 fills them.
   */
  @NonNull
  public final View registerV;

  @NonNull
  public final View registerV1;

  @NonNull
  public final View registerV2;

  @NonNull
  public final View registerV3;

  @NonNull
  public final View registerV4;

  @NonNull
  public final View registerV5;

  @NonNull
  public final View registerV6;

  @NonNull
  public final View registerV7;

  @NonNull
  public final TextView tvRegisterAction;

  @NonNull
  public final TextView tvRegisterAgreement;

  /**
   * Typed SuperButton despite its tv prefix, so the view with id tv_send_code must be a
   * SuperButton; a TextView there would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SuperButton tvSendCode;

  /**
   * Private, so instances come only from bind after each view was checked against null. Several
   * neighbouring parameters share a type, six ImageViews in a row and eight Views in a row among
   * them, so a swapped argument in the call from bind still compiles yet binds the wrong view.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperButton btnRegister, @NonNull CheckBox cbAgreement,
      @NonNull CheckBox cbPasswordVisible, @NonNull CheckBox cbPasswordVisibleConfirm,
      @NonNull CheckBox cbPasswordVisiblePhone,
      @NonNull ConstraintLayout clLayoutRegisterAccount,
      @NonNull ConstraintLayout clLayoutRegisterPhone, @NonNull ConstraintLayout consLL,
      @NonNull AppCompatEditText etPhonePassword,
      @NonNull AppCompatEditText etRegisterAccount,
      @NonNull AppCompatEditText etRegisterAccountPassword,
      @NonNull AppCompatEditText etRegisterAccountPasswordConfirm,
      @NonNull AppCompatEditText etRegisterPhone,
      @NonNull AppCompatEditText etVerificationCode, @NonNull ImageView ivRegisterAction,
      @NonNull LinearLayout llContentLayout, @NonNull ViewAnimator mViewAnimator,
      @NonNull ImageView registerIv1, @NonNull ImageView registerIv2,
      @NonNull ImageView registerIv3, @NonNull ImageView registerIv4,
      @NonNull ImageView registerIv5, @NonNull ImageView registerIv6,
      @NonNull TextView registerTv1, @NonNull TextView registerTv11, @NonNull View registerV,
      @NonNull View registerV1, @NonNull View registerV2, @NonNull View registerV3,
      @NonNull View registerV4, @NonNull View registerV5, @NonNull View registerV6,
      @NonNull View registerV7, @NonNull TextView tvRegisterAction,
      @NonNull TextView tvRegisterAgreement, @NonNull SuperButton tvSendCode) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbAgreement = cbAgreement;
    this.cbPasswordVisible = cbPasswordVisible;
    this.cbPasswordVisibleConfirm = cbPasswordVisibleConfirm;
    this.cbPasswordVisiblePhone = cbPasswordVisiblePhone;
    this.clLayoutRegisterAccount = clLayoutRegisterAccount;
    this.clLayoutRegisterPhone = clLayoutRegisterPhone;
    this.consLL = consLL;
    this.etPhonePassword = etPhonePassword;
    this.etRegisterAccount = etRegisterAccount;
    this.etRegisterAccountPassword = etRegisterAccountPassword;
    this.etRegisterAccountPasswordConfirm = etRegisterAccountPasswordConfirm;
    this.etRegisterPhone = etRegisterPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivRegisterAction = ivRegisterAction;
    this.llContentLayout = llContentLayout;
    // Each assignment stores the reference it was given, and the fields are final, so a binding
    // keeps pointing at the same view objects for its whole life.
    this.mViewAnimator = mViewAnimator;
    this.registerIv1 = registerIv1;
    this.registerIv2 = registerIv2;
    this.registerIv3 = registerIv3;
    this.registerIv4 = registerIv4;
    this.registerIv5 = registerIv5;
    this.registerIv6 = registerIv6;
    this.registerTv1 = registerTv1;
    this.registerTv11 = registerTv11;
    this.registerV = registerV;
    this.registerV1 = registerV1;
    this.registerV2 = registerV2;
    this.registerV3 = registerV3;
    this.registerV4 = registerV4;
    this.registerV5 = registerV5;
    this.registerV6 = registerV6;
    this.registerV7 = registerV7;
    this.tvRegisterAction = tvRegisterAction;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, which the cast in bind guarantees.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off in every case, so the returned view is the layout root and
    // never the parent, which is what bind must receive; the parent, when given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the root is appended as that
    // parent's last child before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup first stores its id, so on break id still names the view that was not found and
    // later ids are never searched. For example, with both cb_agreement and register_v3 absent,
    // the second lookup fails and the message reports cb_agreement.
    missingId: {
      id = R.id.btn_register;
      // findChildViewById returns the declared type through an unchecked generic, so a view of the
      // wrong class under this id throws ClassCastException here rather than a missing-view error.
      SuperButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cb_password_visible;
      CheckBox cbPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisible == null) {
        break missingId;
      }

      id = R.id.cb_password_visible_confirm;
      CheckBox cbPasswordVisibleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisibleConfirm == null) {
        break missingId;
      }

      id = R.id.cb_password_visible_phone;
      CheckBox cbPasswordVisiblePhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisiblePhone == null) {
        break missingId;
      }

      id = R.id.cl_layout_register_account;
      ConstraintLayout clLayoutRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutRegisterAccount == null) {
        break missingId;
      }

      id = R.id.cl_layout_register_phone;
      ConstraintLayout clLayoutRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutRegisterPhone == null) {
        break missingId;
      }

      id = R.id.consLL;
      ConstraintLayout consLL = ViewBindings.findChildViewById(rootView, id);
      if (consLL == null) {
        break missingId;
      }

      id = R.id.et_phone_password;
      AppCompatEditText etPhonePassword = ViewBindings.findChildViewById(rootView, id);
      if (etPhonePassword == null) {
        break missingId;
      }

      id = R.id.et_register_account;
      AppCompatEditText etRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccount == null) {
        break missingId;
      }

      id = R.id.et_register_account_password;
      AppCompatEditText etRegisterAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccountPassword == null) {
        break missingId;
      }

      id = R.id.et_register_account_password_confirm;
      AppCompatEditText etRegisterAccountPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccountPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_register_phone;
      AppCompatEditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_register_action;
      ImageView ivRegisterAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterAction == null) {
        break missingId;
      }

      // The same R.id.ll_content_layout constant is used by the red-packet binding too; the search
      // is confined to this rootView's descendants, so only this tree's view with that id is
      // returned.
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.mViewAnimator;
      ViewAnimator mViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (mViewAnimator == null) {
        break missingId;
      }

      id = R.id.register_iv1;
      ImageView registerIv1 = ViewBindings.findChildViewById(rootView, id);
      if (registerIv1 == null) {
        break missingId;
      }

      id = R.id.register_iv2;
      ImageView registerIv2 = ViewBindings.findChildViewById(rootView, id);
      if (registerIv2 == null) {
        break missingId;
      }

      id = R.id.register_iv3;
      ImageView registerIv3 = ViewBindings.findChildViewById(rootView, id);
      if (registerIv3 == null) {
        break missingId;
      }

      id = R.id.register_iv4;
      ImageView registerIv4 = ViewBindings.findChildViewById(rootView, id);
      if (registerIv4 == null) {
        break missingId;
      }

      id = R.id.register_iv5;
      ImageView registerIv5 = ViewBindings.findChildViewById(rootView, id);
      if (registerIv5 == null) {
        break missingId;
      }

      id = R.id.register_iv6;
      ImageView registerIv6 = ViewBindings.findChildViewById(rootView, id);
      if (registerIv6 == null) {
        break missingId;
      }

      id = R.id.register_tv1;
      TextView registerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (registerTv1 == null) {
        break missingId;
      }

      id = R.id.register_tv11;
      TextView registerTv11 = ViewBindings.findChildViewById(rootView, id);
      if (registerTv11 == null) {
        break missingId;
      }

      id = R.id.register_v;
      View registerV = ViewBindings.findChildViewById(rootView, id);
      if (registerV == null) {
        break missingId;
      }

      id = R.id.register_v1;
      View registerV1 = ViewBindings.findChildViewById(rootView, id);
      if (registerV1 == null) {
        break missingId;
      }

      id = R.id.register_v2;
      View registerV2 = ViewBindings.findChildViewById(rootView, id);
      if (registerV2 == null) {
        break missingId;
      }

      id = R.id.register_v3;
      View registerV3 = ViewBindings.findChildViewById(rootView, id);
      if (registerV3 == null) {
        break missingId;
      }

      id = R.id.register_v4;
      View registerV4 = ViewBindings.findChildViewById(rootView, id);
      if (registerV4 == null) {
        break missingId;
      }

      id = R.id.register_v5;
      View registerV5 = ViewBindings.findChildViewById(rootView, id);
      if (registerV5 == null) {
        break missingId;
      }

      id = R.id.register_v6;
      View registerV6 = ViewBindings.findChildViewById(rootView, id);
      if (registerV6 == null) {
        break missingId;
      }

      id = R.id.register_v7;
      View registerV7 = ViewBindings.findChildViewById(rootView, id);
      if (registerV7 == null) {
        break missingId;
      }

      id = R.id.tv_register_action;
      TextView tvRegisterAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAction == null) {
        break missingId;
      }

      id = R.id.tv_register_agreement;
      TextView tvRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      // Last lookup; reaching the return below means all thirty-six views were found.
      SuperButton tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires that root type; another root class ends in
      // ClassCastException even though every child was found.
      return new FragmentRegisterBinding((RelativeLayout) rootView, btnRegister, cbAgreement,
          cbPasswordVisible, cbPasswordVisibleConfirm, cbPasswordVisiblePhone,
          clLayoutRegisterAccount, clLayoutRegisterPhone, consLL, etPhonePassword,
          etRegisterAccount, etRegisterAccountPassword, etRegisterAccountPasswordConfirm,
          etRegisterPhone, etVerificationCode, ivRegisterAction, llContentLayout, mViewAnimator,
          registerIv1, registerIv2, registerIv3, registerIv4, registerIv5, registerIv6,
          registerTv1, registerTv11, registerV, registerV1, registerV2, registerV3, registerV4,
          registerV5, registerV6, registerV7, tvRegisterAction, tvRegisterAgreement, tvSendCode);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows which layout
    // id is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers get either a fully populated binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

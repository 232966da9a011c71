/*
 * Gives typed access to item_main_menu_2: a LinearLayout root holding two image views, a nested
 * LinearLayout and two text views. inflate builds the tree and bind resolves the five children in
 * order. The binding is built only when all five exist; otherwise the first missing id is
 * reported.
 */
package com.sy277.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemMainMenu2Binding implements ViewBinding {
  /**
   * rootLayout holds the view passed to bind and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivVersionNew;

  /**
   * This public rootView is the child found under the id rootView, not the binding's root. Code
   * that needs the outer view should call getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuText1;

  @NonNull
  public final TextView tvMenuText2;

  /**
   * The first parameter, rootView, is stored in rootLayout, and rootView1 is stored in the public
   * rootView field.
   */
  private ItemMainMenu2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivVersionNew, @NonNull LinearLayout rootView1,
      @NonNull TextView tvMenuText1, @NonNull TextView tvMenuText2) {
    this.rootLayout = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivVersionNew = ivVersionNew;
    this.rootView = rootView1;
    this.tvMenuText1 = tvMenuText1;
    this.tvMenuText2 = tvMenuText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMainMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, since attach is false. addView below attaches
    // when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_main_menu_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemMainMenu2Binding bind(@NonNull View view) {
    int id;
    // Each id is set before its lookup, so the break keeps the first missing one. If both image
    // views resolve but the rootView child does not, the message names rootView and the text ids
    // are skipped.
    missingId: {
      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(view, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_version_new;
      ImageView ivVersionNew = ViewBindings.findChildViewById(view, id);
      if (ivVersionNew == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named rootView1 so it does not clash with the label-free names above. It is
      // the nested LinearLayout, not the view cast to the root below.
      LinearLayout rootView1 = ViewBindings.findChildViewById(view, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_text_1;
      TextView tvMenuText1 = ViewBindings.findChildViewById(view, id);
      if (tvMenuText1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_text_2;
      TextView tvMenuText2 = ViewBindings.findChildViewById(view, id);
      if (tvMenuText2 == null) {
        break missingId;
      }

      // view is cast to LinearLayout only after every lookup succeeds, so a root of another type
      // gives ClassCastException.
      return new ItemMainMenu2Binding((LinearLayout) view, ivMenuIcon, ivVersionNew, rootView1,
          tvMenuText1, tvMenuText2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

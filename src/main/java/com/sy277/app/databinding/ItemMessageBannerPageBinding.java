/*
 * Gives typed access to item_message_banner_page: a LinearLayout with a page image and a page
 * title. inflate builds the tree and bind finds both children by id. A binding is returned only
 * when both are present; otherwise it throws, naming the first missing one.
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

public final class ItemMessageBannerPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPageImage;

  @NonNull
  public final TextView tvPageTitle;

  private ItemMessageBannerPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPageImage, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.ivPageImage = ivPageImage;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, since attach is false. addView below attaches and
    // throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_message_banner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemMessageBannerPageBinding bind(@NonNull View view) {
    int id;
    // Each lookup sets id first, so if iv_page_image resolves but tv_page_title does not, the
    // message names tv_page_title.
    missingId: {
      id = R.id.iv_page_image;
      ImageView ivPageImage = ViewBindings.findChildViewById(view, id);
      if (ivPageImage == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(view, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a LinearLayout raises
      // ClassCastException.
      return new ItemMessageBannerPageBinding((LinearLayout) view, ivPageImage, tvPageTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

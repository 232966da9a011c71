/*
 * Gives typed access to item_list_activity: a LinearLayout holding a game image, a second image
 * view and a time text. inflate builds the tree and bind checks the three children in order. A
 * binding is returned only when all three exist; otherwise it throws, naming the first id not
 * found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGameImage;

  /**
   * ivNew is a plain ImageView while ivGameImage uses the AppCompat subtype. Each lookup's type is
   * fixed by its local, so a widget of a mismatched class gives ClassCastException at that
   * assignment.
   */
  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvTime;

  private ItemListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGameImage, @NonNull ImageView ivNew, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivGameImage = ivGameImage;
    this.ivNew = ivNew;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only shapes layout params. addView below does the attaching
    // and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemListActivityBinding bind(@NonNull View view) {
    int id;
    // id is set before each search, so after a break it names the first missing child. If
    // iv_game_image and ivNew resolve but tv_time does not, the message names tv_time.
    missingId: {
      id = R.id.iv_game_image;
      AppCompatImageView ivGameImage = ViewBindings.findChildViewById(view, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(view, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(view, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a wrong root type surfaces as
      // ClassCastException, not a missing-id error.
      return new ItemListActivityBinding((LinearLayout) view, ivGameImage, ivNew, tvTime);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

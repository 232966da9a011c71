/*
 * Gives typed access to the item_layout_setting layout. inflate builds the view tree and passes
 * its root to bind. bind finds the two text views by id and fails at once if either is absent.
 * Callers then read the fields instead of calling findViewById again.
 */
package com.sy277.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemLayoutSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubTxt;

  @NonNull
  public final TextView tvTxt;

  private ItemLayoutSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubTxt,
      @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.tvSubTxt = tvSubTxt;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. A true
    // attachToParent is handled by addView below, and it throws NullPointerException when parent
    // is null.
    View root = inflater.inflate(R.layout.item_layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemLayoutSettingBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view.
    // For example, if tv_sub_txt is found but tv_txt is not, the message names tv_txt.
    missingId: {
      id = R.id.tv_sub_txt;
      TextView tvSubTxt = ViewBindings.findChildViewById(view, id);
      if (tvSubTxt == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(view, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout gives
      // ClassCastException rather than the missing-id error.
      return new ItemLayoutSettingBinding((LinearLayout) view, tvSubTxt, tvTxt);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

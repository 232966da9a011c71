/*
 * Wraps the layout_transfer_record_list_header tree and exposes just its LinearLayout root, since
 * bind looks up no children. Both inflate overloads build the tree and finish in bind.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class LayoutTransferRecordListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTransferRecordListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferRecordListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferRecordListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only; attaching is done by hand when asked.
    View root = inflater.inflate(R.layout.layout_transfer_record_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferRecordListHeaderBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure bind reports by itself. A root that is not a
    // LinearLayout instead fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTransferRecordListHeaderBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the limit_fragment_bottom tree and exposes only its LinearLayout root, as bind looks up no
 * children. Both inflate overloads build the tree, optionally add it to a parent, and finish in
 * bind.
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

public final class LimitFragmentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LimitFragmentBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitFragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitFragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent only lends layout params; adding to parent happens by hand below.
    View root = inflater.inflate(R.layout.limit_fragment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitFragmentBottomBinding bind(@NonNull View rootView) {
    // This null check is bind's only test. A root that is not a LinearLayout fails the cast below
    // with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LimitFragmentBottomBinding((LinearLayout) rootView);
  }
}

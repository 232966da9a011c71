/*
 * Wraps the layout_text_game_anit_addiction tree and exposes only its RelativeLayout root. inflate
 * builds the tree and passes it to bind, which checks and casts the root, since this layout has no
 * child views to look up.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class LayoutTextGameAnitAddictionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutTextGameAnitAddictionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextGameAnitAddictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextGameAnitAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_game_anit_addiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextGameAnitAddictionBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only test bind makes. A root of another class
    // fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTextGameAnitAddictionBinding((RelativeLayout) rootView);
  }
}

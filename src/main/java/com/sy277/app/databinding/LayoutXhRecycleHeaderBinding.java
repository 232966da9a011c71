/*
 * Binds the layout_xh_recycle_header view tree: a LinearLayout root holding the
 * ll_xh_recycle_choose_game LinearLayout and the tv_game_name TextView. Either inflate overload
 * inflates the layout and calls bind. bind looks up the two children in that order and hands them
 * with the root to the private constructor, throwing on the first id it cannot find.
 */
package com.sy277.app.databinding;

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

public final class LayoutXhRecycleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llXhRecycleChooseGame;

  @NonNull
  public final TextView tvGameName;

  private LayoutXhRecycleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llXhRecycleChooseGame, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.llXhRecycleChooseGame = llXhRecycleChooseGame;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXhRecycleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXhRecycleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. The explicit
    // addView below runs only when attachToParent is true and fails on a null parent.
    View root = inflater.inflate(R.layout.layout_xh_recycle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXhRecycleHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id holds the id being searched, so a break reports the missing view. If
    // ll_xh_recycle_choose_game is absent, tv_game_name is never searched and the exception names
    // ll_xh_recycle_choose_game.
    missingId: {
      id = R.id.ll_xh_recycle_choose_game;
      LinearLayout llXhRecycleChooseGame = ViewBindings.findChildViewById(rootView, id);
      if (llXhRecycleChooseGame == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      return new LayoutXhRecycleHeaderBinding((LinearLayout) rootView, llXhRecycleChooseGame,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

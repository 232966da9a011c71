package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Typed views of bf: the status bar strip, the title group and the stub the page body replaces.
 */
public final class BfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iBtnBack;

  @NonNull
  public final FrameLayout titleGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ViewStub vStub;

  @NonNull
  public final View vTitleBar;

  private BfBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iBtnBack,
      @NonNull FrameLayout titleGroup, @NonNull TextView tvTitle, @NonNull View vStatusBar,
      @NonNull ViewStub vStub, @NonNull View vTitleBar) {
    this.rootView = rootView;
    this.iBtnBack = iBtnBack;
    this.titleGroup = titleGroup;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
    this.vStub = vStub;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.i_btn_back;
      ImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.title_group;
      FrameLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // Found only before inflate: the stub leaves the tree once inflated.
      id = R.id.v_stub;
      ViewStub vStub = ViewBindings.findChildViewById(rootView, id);
      if (vStub == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      return new BfBinding((LinearLayout) rootView, iBtnBack, titleGroup, tvTitle, vStatusBar,
          vStub, vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

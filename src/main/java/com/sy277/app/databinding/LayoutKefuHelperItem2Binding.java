/*
 * Gives typed access to the layout_kefu_helper_item_2 views: a RelativeLayout root and three
 * TextViews for status, text and title. The inflate methods create the tree and call bind. bind
 * looks up tv_kefu_status, tv_text and tv_title in that order; each must be present under the
 * root, or bind throws a NullPointerException naming the first missing one. bind can also be given
 * a view already inflated from this layout.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutKefuHelperItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvKefuStatus;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private LayoutKefuHelperItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvKefuStatus, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvKefuStatus = tvKefuStatus;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKefuHelperItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, so the root's layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKefuHelperItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kefu_helper_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKefuHelperItem2Binding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    // The first missing id stops the search; for example, when only tv_text is absent, id holds
    // tv_text at the break and tv_title is never looked up.
    missingId: {
      id = R.id.tv_kefu_status;
      TextView tvKefuStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKefuStatus == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutKefuHelperItem2Binding((RelativeLayout) rootView, tvKefuStatus, tvText,
          tvTitle);
    }
    // The message is built from the id's full resource name, such as com.sy277.app:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

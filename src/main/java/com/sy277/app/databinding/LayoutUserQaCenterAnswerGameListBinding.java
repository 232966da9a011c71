/*
 * Binds the layout_user_qa_center_answer_game_list view tree: a LinearLayout root holding a
 * LinearLayout item list and a title TextView. Both inflate overloads inflate the layout and call
 * bind. bind finds ll_item_list and then tv_list_title under the root and passes them with the
 * root to the private constructor, or throws naming the first one missing.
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

public final class LayoutUserQaCenterAnswerGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemList;

  @NonNull
  public final TextView tvListTitle;

  private LayoutUserQaCenterAnswerGameListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemList, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.llItemList = llItemList;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserQaCenterAnswerGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserQaCenterAnswerGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call. parent only provides layout params, and the root
    // is added to it afterwards when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_user_qa_center_answer_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserQaCenterAnswerGameListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Setting id before each search lets the break report which view failed. If ll_item_list
    // exists but tv_list_title does not, the message names tv_list_title; a root that is not a
    // LinearLayout fails the final cast instead.
    missingId: {
      id = R.id.ll_item_list;
      LinearLayout llItemList = ViewBindings.findChildViewById(rootView, id);
      if (llItemList == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      return new LayoutUserQaCenterAnswerGameListBinding((LinearLayout) rootView, llItemList,
          tvListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to item_list_announcement: a LinearLayout with a game icon, a second image
 * view and two text views for an activity's name and time. inflate builds the tree and bind
 * resolves the four children in a fixed order. The binding is built only when all four are
 * present; otherwise a NullPointerException names the first absent id.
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

public final class ItemListAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gameIconIV keeps its layout id spelling, unlike the other fields, which come from snake_case
   * ids.
   */
  @NonNull
  public final ImageView gameIconIV;

  @NonNull
  public final ImageView ivActivityMore;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvActivityTime;

  private ItemListAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameIconIV, @NonNull ImageView ivActivityMore,
      @NonNull TextView tvActivityName, @NonNull TextView tvActivityTime) {
    this.rootView = rootView;
    this.gameIconIV = gameIconIV;
    this.ivActivityMore = ivActivityMore;
    this.tvActivityName = tvActivityName;
    this.tvActivityTime = tvActivityTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here because attach is false. The real attachment is the
    // addView below, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_list_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemListAnnouncementBinding bind(@NonNull View view) {
    int id;
    // Each id is written before its search, so the break keeps the first missing one. If
    // gameIconIV and iv_activity_more resolve but tv_activity_name does not, the message names
    // tv_activity_name and tv_activity_time is never checked.
    missingId: {
      id = R.id.gameIconIV;
      ImageView gameIconIV = ViewBindings.findChildViewById(view, id);
      if (gameIconIV == null) {
        break missingId;
      }

      id = R.id.iv_activity_more;
      ImageView ivActivityMore = ViewBindings.findChildViewById(view, id);
      if (ivActivityMore == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(view, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      TextView tvActivityTime = ViewBindings.findChildViewById(view, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a wrong root type gives ClassCastException after
      // the lookups succeed.
      return new ItemListAnnouncementBinding((LinearLayout) view, gameIconIV, ivActivityMore,
          tvActivityName, tvActivityTime);
    }
    // The int id is turned into its resource name for a readable message; an id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

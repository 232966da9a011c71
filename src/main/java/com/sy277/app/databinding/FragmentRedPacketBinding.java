/*
 * Holds typed references to the views of the fragment_red_packet layout so callers can reach them
 * as fields instead of searching the tree each time. Both inflate overloads end in bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind looks up ten required child ids
 * in a fixed order and throws on the first one absent, so any instance it returns has every field
 * set. The tree's root must be a LinearLayout, because bind casts it to one.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrepareRedPacket;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llRedPacket;

  /**
   * Typed EditText despite its tv prefix, so the view with id tv_enter_number must be an EditText
   * or a subclass.
   */
  @NonNull
  public final EditText tvEnterNumber;

  @NonNull
  public final EditText tvInputTotal;

  @NonNull
  public final TextView tvRedPacketLog;

  @NonNull
  public final TextView tvRedPacketTips;

  @NonNull
  public final TextView tvUmengDeviceInfo;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument.
   */
  private FragmentRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrepareRedPacket, @NonNull Button btnReset, @NonNull ImageView ivRedPacket,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llRedPacket,
      @NonNull EditText tvEnterNumber, @NonNull EditText tvInputTotal,
      @NonNull TextView tvRedPacketLog, @NonNull TextView tvRedPacketTips,
      @NonNull TextView tvUmengDeviceInfo) {
    this.rootView = rootView;
    this.btnPrepareRedPacket = btnPrepareRedPacket;
    this.btnReset = btnReset;
    this.ivRedPacket = ivRedPacket;
    this.llContentLayout = llContentLayout;
    this.llRedPacket = llRedPacket;
    this.tvEnterNumber = tvEnterNumber;
    this.tvInputTotal = tvInputTotal;
    this.tvRedPacketLog = tvRedPacketLog;
    this.tvRedPacketTips = tvRedPacketTips;
    this.tvUmengDeviceInfo = tvUmengDeviceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is wanted, so inflate returns the layout root itself
    // rather than the parent; the parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_red_packet, parent, false);
    // A caller passing true must also pass a parent; the root is then appended as its last child
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the resource id of the
    // view just found missing; views after it are never searched.
    missingId: {
      id = R.id.btn_prepare_red_packet;
      Button btnPrepareRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (btnPrepareRedPacket == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_red_packet;
      LinearLayout llRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_enter_number;
      EditText tvEnterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNumber == null) {
        break missingId;
      }

      id = R.id.tv_input_total;
      EditText tvInputTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTotal == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_log;
      TextView tvRedPacketLog = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketLog == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_tips;
      TextView tvRedPacketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketTips == null) {
        break missingId;
      }

      id = R.id.tv_umeng_device_info;
      TextView tvUmengDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUmengDeviceInfo == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type ends in
      // ClassCastException instead of the missing-view error below.
      return new FragmentRedPacketBinding((LinearLayout) rootView, btnPrepareRedPacket, btnReset,
          ivRedPacket, llContentLayout, llRedPacket, tvEnterNumber, tvInputTotal, tvRedPacketLog,
          tvRedPacketTips, tvUmengDeviceInfo);
    }
    // Converts the numeric id into its full resource name so the message names the absent view, in
    // a form such as package:id/btn_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

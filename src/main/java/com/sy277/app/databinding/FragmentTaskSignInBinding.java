/*
 * Holds typed references to the views of the fragment_task_sign_in layout, whose root is a
 * ScrollView, so callers can reach each child through a field instead of looking it up by id. An
 * instance comes either from inflate, which builds the layout and passes its root to bind, or from
 * bind called on a view tree the caller already has. bind resolves all twenty child fields by id
 * in a fixed order and builds the object only when every one is found. Otherwise it throws, naming
 * the first id it could not find. The references never change after construction.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;

public final class FragmentTaskSignInBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view handed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flIntegralMall;

  @NonNull
  public final ImageView ivButtonSignIn;

  @NonNull
  public final ImageView ivRefreshIntegral;

  @NonNull
  public final ImageView ivSignInAdPic;

  /**
   * Despite sharing the prefix of the image fields, this is a TextView, and bind looks it up as
   * one, so the layout must put a TextView, or a subclass of it, under this id.
   */
  @NonNull
  public final TextView ivSignInAdSubTitle;

  @NonNull
  public final TextView ivSignInAdTitle;

  @NonNull
  public final ImageView ivSignPageLeft;

  @NonNull
  public final ImageView ivSignPageRight;

  @NonNull
  public final ImageView ivTaskInfoBg;

  @NonNull
  public final ImageView ivTaskTag;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llSignInAdView;

  /**
   * Typed as FrameLayout, not LinearLayout, so callers get FrameLayout behaviour and layout params
   * from it.
   */
  @NonNull
  public final FrameLayout llTaskLayout;

  @NonNull
  public final LinearLayout llTaskTag;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView tvIntegralCount;

  @NonNull
  public final TextView tvIntegralMall;

  @NonNull
  public final TextView tvSignInInfo;

  @NonNull
  public final TextView tvSignInIntegral;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so instances come only from bind, and every field of an instance has already been
   * checked to be non-null.
   */
  private FragmentTaskSignInBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flIntegralMall,
      @NonNull ImageView ivButtonSignIn, @NonNull ImageView ivRefreshIntegral,
      @NonNull ImageView ivSignInAdPic, @NonNull TextView ivSignInAdSubTitle,
      @NonNull TextView ivSignInAdTitle, @NonNull ImageView ivSignPageLeft,
      @NonNull ImageView ivSignPageRight, @NonNull ImageView ivTaskInfoBg,
      @NonNull ImageView ivTaskTag, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llSignInAdView, @NonNull FrameLayout llTaskLayout,
      @NonNull LinearLayout llTaskTag, @NonNull ViewPager mViewPager,
      @NonNull TextView tvIntegralCount, @NonNull TextView tvIntegralMall,
      @NonNull TextView tvSignInInfo, @NonNull TextView tvSignInIntegral,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.flIntegralMall = flIntegralMall;
    this.ivButtonSignIn = ivButtonSignIn;
    this.ivRefreshIntegral = ivRefreshIntegral;
    this.ivSignInAdPic = ivSignInAdPic;
    this.ivSignInAdSubTitle = ivSignInAdSubTitle;
    this.ivSignInAdTitle = ivSignInAdTitle;
    this.ivSignPageLeft = ivSignPageLeft;
    this.ivSignPageRight = ivSignPageRight;
    this.ivTaskInfoBg = ivTaskInfoBg;
    this.ivTaskTag = ivTaskTag;
    this.llContentLayout = llContentLayout;
    this.llSignInAdView = llSignInAdView;
    this.llTaskLayout = llTaskLayout;
    this.llTaskTag = llTaskTag;
    this.mViewPager = mViewPager;
    this.tvIntegralCount = tvIntegralCount;
    this.tvIntegralMall = tvIntegralMall;
    this.tvSignInInfo = tvSignInInfo;
    this.tvSignInIntegral = tvSignInIntegral;
    this.tvTaskType = tvTaskType;
  }

  /**
   * Narrows the interface's View return type to ScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentTaskSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit that container, but attachToRoot is
    // false so that inflate returns the layout's own root rather than the parent. Attaching, if
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_task_sign_in, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView by id. It returns a binding only if all of them
   * exist, and throws otherwise.
   */
  @NonNull
  public static FragmentTaskSignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break jumps past this block with id still holding the id that failed. A successful run
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.fl_integral_mall;
      FrameLayout flIntegralMall = ViewBindings.findChildViewById(rootView, id);
      if (flIntegralMall == null) {
        break missingId;
      }

      id = R.id.iv_button_sign_in;
      ImageView ivButtonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonSignIn == null) {
        break missingId;
      }

      id = R.id.iv_refresh_integral;
      ImageView ivRefreshIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshIntegral == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_ad_pic;
      ImageView ivSignInAdPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInAdPic == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_ad_sub_title;
      // The lookup's generic return is cast to TextView at this assignment. A view of another type
      // under this id therefore fails here with ClassCastException, not with the missing-view
      // error.
      TextView ivSignInAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInAdSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_ad_title;
      TextView ivSignInAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInAdTitle == null) {
        break missingId;
      }

      id = R.id.iv_sign_page_left;
      ImageView ivSignPageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPageLeft == null) {
        break missingId;
      }

      id = R.id.iv_sign_page_right;
      ImageView ivSignPageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPageRight == null) {
        break missingId;
      }

      id = R.id.iv_task_info_bg;
      ImageView ivTaskInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskInfoBg == null) {
        break missingId;
      }

      id = R.id.iv_task_tag;
      ImageView ivTaskTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTag == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_ad_view;
      LinearLayout llSignInAdView = ViewBindings.findChildViewById(rootView, id);
      if (llSignInAdView == null) {
        break missingId;
      }

      id = R.id.ll_task_layout;
      FrameLayout llTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTaskLayout == null) {
        break missingId;
      }

      id = R.id.ll_task_tag;
      LinearLayout llTaskTag = ViewBindings.findChildViewById(rootView, id);
      if (llTaskTag == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_integral_count;
      TextView tvIntegralCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralCount == null) {
        break missingId;
      }

      id = R.id.tv_integral_mall;
      TextView tvIntegralMall = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralMall == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_info;
      TextView tvSignInInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInInfo == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_integral;
      TextView tvSignInIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInIntegral == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast needs the root itself to be a
      // ScrollView, or it throws ClassCastException.
      return new FragmentTaskSignInBinding((ScrollView) rootView, flIntegralMall, ivButtonSignIn,
          ivRefreshIntegral, ivSignInAdPic, ivSignInAdSubTitle, ivSignInAdTitle, ivSignPageLeft,
          ivSignPageRight, ivTaskInfoBg, ivTaskTag, llContentLayout, llSignInAdView, llTaskLayout,
          llTaskTag, mViewPager, tvIntegralCount, tvIntegralMall, tvSignInInfo, tvSignInIntegral,
          tvTaskType);
    }
    // Example: if the first nine lookups succeed and iv_task_tag is absent, id still holds
    // R.id.iv_task_tag here. The name in the message then ends in id/iv_task_tag, in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers that want to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_test layout under a LinearLayout root. The
 * views are eight buttons, five AppCompatEditText inputs, a content container and four text views.
 * inflate creates the view tree and delegates to bind, which looks up every child by id under the
 * given root. bind builds the binding only when all eighteen are present, and otherwise reports
 * the first id missing in its lookup order. The fields are final and set once by the private
 * constructor, so a binding always points at the same views.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentTestBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, and it returns the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCalendarEvent;

  @NonNull
  public final Button btnApiActivation;

  @NonNull
  public final Button btnApiPay;

  @NonNull
  public final Button btnApiRegister;

  @NonNull
  public final Button btnDeleteCalendarEvent;

  @NonNull
  public final Button btnGetApkFiles;

  @NonNull
  public final Button btnImei1;

  @NonNull
  public final Button btnImei2;

  /**
   * All five inputs are typed as AppCompatEditText, so the layout must use that class or a
   * subclass under these ids. A plain EditText there makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etDeleteTitle;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etPreviousDate;

  @NonNull
  public final AppCompatEditText etReminderTime;

  @NonNull
  public final AppCompatEditText etTitle;

  /**
   * Found by searching under rootView, so it is a descendant of the root rather than the root
   * itself, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final TextView tvAlipayVersion;

  @NonNull
  public final TextView tvUmengDeviceInfo;

  @NonNull
  public final TextView tvValueImei1;

  @NonNull
  public final TextView tvValueImei2;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCalendarEvent,
      @NonNull Button btnApiActivation, @NonNull Button btnApiPay, @NonNull Button btnApiRegister,
      @NonNull Button btnDeleteCalendarEvent, @NonNull Button btnGetApkFiles,
      @NonNull Button btnImei1, @NonNull Button btnImei2, @NonNull AppCompatEditText etDeleteTitle,
      @NonNull AppCompatEditText etDescription, @NonNull AppCompatEditText etPreviousDate,
      @NonNull AppCompatEditText etReminderTime, @NonNull AppCompatEditText etTitle,
      @NonNull LinearLayout llContentLayout, @NonNull TextView tvAlipayVersion,
      @NonNull TextView tvUmengDeviceInfo, @NonNull TextView tvValueImei1,
      @NonNull TextView tvValueImei2) {
    this.rootView = rootView;
    this.btnAddCalendarEvent = btnAddCalendarEvent;
    this.btnApiActivation = btnApiActivation;
    this.btnApiPay = btnApiPay;
    this.btnApiRegister = btnApiRegister;
    this.btnDeleteCalendarEvent = btnDeleteCalendarEvent;
    this.btnGetApkFiles = btnGetApkFiles;
    this.btnImei1 = btnImei1;
    this.btnImei2 = btnImei2;
    this.etDeleteTitle = etDeleteTitle;
    this.etDescription = etDescription;
    this.etPreviousDate = etPreviousDate;
    this.etReminderTime = etReminderTime;
    this.etTitle = etTitle;
    this.llContentLayout = llContentLayout;
    this.tvAlipayVersion = tvAlipayVersion;
    this.tvUmengDeviceInfo = tvUmengDeviceInfo;
    this.tvValueImei1 = tvValueImei1;
    this.tvValueImei2 = tvValueImei2;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the interface's View type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach; the caller is responsible for placing
   * the returned root.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root. The
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // Attaching after inflation keeps the return value unchanged; a null parent with
    // attachToParent true would throw at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that each required view exists before building the binding. The order of the checks
   * decides which id a failure reports.
   */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id set to that view's id. Success returns inside the block,
    // so the lines after it only report errors.
    missingId: {
      id = R.id.btn_add_calendar_event;
      Button btnAddCalendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCalendarEvent == null) {
        break missingId;
      }

      id = R.id.btn_api_activation;
      Button btnApiActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnApiActivation == null) {
        break missingId;
      }

      id = R.id.btn_api_pay;
      Button btnApiPay = ViewBindings.findChildViewById(rootView, id);
      if (btnApiPay == null) {
        break missingId;
      }

      id = R.id.btn_api_register;
      Button btnApiRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnApiRegister == null) {
        break missingId;
      }

      id = R.id.btn_delete_calendar_event;
      Button btnDeleteCalendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCalendarEvent == null) {
        break missingId;
      }

      id = R.id.btn_get_apk_files;
      Button btnGetApkFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnGetApkFiles == null) {
        break missingId;
      }

      id = R.id.btn_imei_1;
      Button btnImei1 = ViewBindings.findChildViewById(rootView, id);
      if (btnImei1 == null) {
        break missingId;
      }

      id = R.id.btn_imei_2;
      Button btnImei2 = ViewBindings.findChildViewById(rootView, id);
      if (btnImei2 == null) {
        break missingId;
      }

      id = R.id.et_delete_title;
      AppCompatEditText etDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDeleteTitle == null) {
        break missingId;
      }

      id = R.id.et_description;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_previous_date;
      AppCompatEditText etPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousDate == null) {
        break missingId;
      }

      id = R.id.et_reminder_time;
      AppCompatEditText etReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (etReminderTime == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so the same id name used in another layout's tree is not
      // found here.
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_alipay_version;
      TextView tvAlipayVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayVersion == null) {
        break missingId;
      }

      id = R.id.tv_umeng_device_info;
      TextView tvUmengDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUmengDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_value_imei_1;
      TextView tvValueImei1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueImei1 == null) {
        break missingId;
      }

      id = R.id.tv_value_imei_2;
      TextView tvValueImei2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueImei2 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException at
      // this point.
      return new FragmentTestBinding((LinearLayout) rootView, btnAddCalendarEvent, btnApiActivation,
          btnApiPay, btnApiRegister, btnDeleteCalendarEvent, btnGetApkFiles, btnImei1, btnImei2,
          etDeleteTitle, etDescription, etPreviousDate, etReminderTime, etTitle, llContentLayout,
          tvAlipayVersion, tvUmengDeviceInfo, tvValueImei1, tvValueImei2);
    }
    // Example: if every button lookup succeeds but et_delete_title is missing, the ninth check
    // breaks and the message names that id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to layout_main_tab: a FrameLayout root, a RadioGroup and five RadioButtons,
 * tab_main_page_1 to tab_main_page_5. inflate creates the tree and calls bind. bind looks up the
 * group and then the buttons in numeric order, and throws a NullPointerException naming the first
 * id not found. The buttons are found by id under the root, not through the group, so bind does
 * not check which parent each button has.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id like the buttons; the binding sets no check state or listener on it.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton tabMainPage1;

  @NonNull
  public final RadioButton tabMainPage2;

  @NonNull
  public final RadioButton tabMainPage3;

  @NonNull
  public final RadioButton tabMainPage4;

  @NonNull
  public final RadioButton tabMainPage5;

  private LayoutMainTabBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup radiogroup,
      @NonNull RadioButton tabMainPage1, @NonNull RadioButton tabMainPage2,
      @NonNull RadioButton tabMainPage3, @NonNull RadioButton tabMainPage4,
      @NonNull RadioButton tabMainPage5) {
    this.rootView = rootView;
    this.radiogroup = radiogroup;
    this.tabMainPage1 = tabMainPage1;
    this.tabMainPage2 = tabMainPage2;
    this.tabMainPage3 = tabMainPage3;
    this.tabMainPage4 = tabMainPage4;
    this.tabMainPage5 = tabMainPage5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take the parent's layout params and keeps
    // the inflated root, not the parent, as the input to bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    // Six lookups run in the order group, then buttons 1 to 5; for example, if tab_main_page_3 is
    // missing, buttons 1 and 2 are found, id holds tab_main_page_3 at the break, and buttons 4 and
    // 5 are never searched.
    missingId: {
      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.tab_main_page_1;
      RadioButton tabMainPage1 = ViewBindings.findChildViewById(rootView, id);
      if (tabMainPage1 == null) {
        break missingId;
      }

      id = R.id.tab_main_page_2;
      RadioButton tabMainPage2 = ViewBindings.findChildViewById(rootView, id);
      if (tabMainPage2 == null) {
        break missingId;
      }

      id = R.id.tab_main_page_3;
      RadioButton tabMainPage3 = ViewBindings.findChildViewById(rootView, id);
      if (tabMainPage3 == null) {
        break missingId;
      }

      id = R.id.tab_main_page_4;
      RadioButton tabMainPage4 = ViewBindings.findChildViewById(rootView, id);
      if (tabMainPage4 == null) {
        break missingId;
      }

      id = R.id.tab_main_page_5;
      RadioButton tabMainPage5 = ViewBindings.findChildViewById(rootView, id);
      if (tabMainPage5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutMainTabBinding((FrameLayout) rootView, radiogroup, tabMainPage1,
          tabMainPage2, tabMainPage3, tabMainPage4, tabMainPage5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

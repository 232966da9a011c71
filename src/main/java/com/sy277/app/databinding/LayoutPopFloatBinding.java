/*
 * Binds layout_pop_float, a FrameLayout root with one TextView, tv_content. inflate builds the
 * tree and passes it to bind. bind finds tv_content by id and returns the holder, or throws a
 * NullPointerException naming it.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LayoutPopFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flContainer is the root itself, so it and getRoot refer to the same view.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvContent;

  private LayoutPopFloatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps bind working on the layout's root; with attachToParent true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.layout_pop_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopFloatBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Taken from the root with no lookup, so no id is set here; the cast throws
      // ClassCastException for a root that is not a FrameLayout.
      FrameLayout flContainer = (FrameLayout) rootView;

      // id is assigned before the only break, so the exception path always has a real id to name.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutPopFloatBinding((FrameLayout) rootView, flContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

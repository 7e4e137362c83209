/*
 * Binds the activity_base_web layout to typed fields. Both inflate methods build the view tree and
 * hand it to bind. bind looks up the toolbar and the web view by ID and wraps them together with
 * the root. A binding is returned only when both children are found, so its fields are not null
 * once it exists.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.lormetix.kbase.R;
import com.lormetix.kbase.common.base.nav.CustomToolbar;

/**
 * Holds the views of activity_base_web, whose root must be a LinearLayout.
 */
public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar customToolbar;

  @NonNull
  public final WebView webView;

  private ActivityBaseWebBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar customToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply the layout params without attaching the
    // view; the add happens only when asked, in the next step.
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's ID, so the exception below names exactly that view; reaching the constructor skips
    // the throw.
    missingId: {
      id = R.id.customToolbar;
      CustomToolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBaseWebBinding((LinearLayout) rootView, customToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

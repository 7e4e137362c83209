/*
 * Binds R.layout.activity_web_paizhaoshiwu to a holder with its LinearLayout root and five child
 * views, among them a title TextView and a WebView. inflate builds the tree and delegates to bind.
 * bind looks up each id once in a fixed order, and the first absent one ends the chain with an
 * exception instead of returning a partly filled holder.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.lormetix.kbase.R;

public final class ActivityWebPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final RelativeLayout imageEditHeader;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView titleTv;

  /**
   * This WebView is the com.tencent.smtt.sdk class, not android.webkit.WebView, so its API follows
   * that library.
   */
  @NonNull
  public final WebView webView2;

  private ActivityWebPaizhaoshiwuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull RelativeLayout imageEditHeader,
      @NonNull ImageView splashImage, @NonNull TextView titleTv, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.imageEditHeader = imageEditHeader;
    this.splashImage = splashImage;
    this.titleTv = titleTv;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_paizhaoshiwu, parent, false);
    // The manual add happens only after inflation, so the root gets the parent's layout params
    // whether or not it is attached; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_edit_back;
      ImageView imageEditBack = ViewBindings.findChildViewById(rootView, id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.imageEditHeader;
      RelativeLayout imageEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageEditHeader == null) {
        break missingId;
      }

      // R.id.splash_image is one app-wide constant, so the same value is looked up here and in the
      // other layouts that declare splash_image; only the tree searched differs.
      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityWebPaizhaoshiwuBinding((LinearLayout) rootView, imageEditBack,
          imageEditHeader, splashImage, titleTv, webView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

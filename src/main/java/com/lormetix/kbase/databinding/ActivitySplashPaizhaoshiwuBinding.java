/*
 * Gives typed, non-null references to five views inside the R.layout.activity_splash_paizhaoshiwu
 * tree, plus its FrameLayout root. Both inflate overloads end in bind, and bind can also be called
 * alone on a tree inflated elsewhere. bind resolves each id once, in a fixed order. It either
 * builds the holder or throws an exception naming the first id it could not find, so code using
 * the fields needs no lookups or null checks of its own.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class ActivitySplashPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout splashAdShow;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final LinearLayout splashLoadingBg;

  @NonNull
  public final LinearLayout splashLoadingLlBg;

  @NonNull
  public final LinearLayout splashLoadingLlLine;

  private ActivitySplashPaizhaoshiwuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout splashAdShow, @NonNull ImageView splashImage,
      @NonNull LinearLayout splashLoadingBg, @NonNull LinearLayout splashLoadingLlBg,
      @NonNull LinearLayout splashLoadingLlLine) {
    this.rootView = rootView;
    this.splashAdShow = splashAdShow;
    this.splashImage = splashImage;
    this.splashLoadingBg = splashLoadingBg;
    this.splashLoadingLlBg = splashLoadingLlBg;
    this.splashLoadingLlLine = splashLoadingLlLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout width and height attributes get no layout params until
    // the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent, while
    // parent still shapes the root's layout params; the add is done by hand below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_ad_show;
      // Each failed lookup stops the chain at once, so views after it are not searched.
      LinearLayout splashAdShow = ViewBindings.findChildViewById(rootView, id);
      if (splashAdShow == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_loading_bg;
      LinearLayout splashLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_bg;
      LinearLayout splashLoadingLlBg = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingLlBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_line;
      LinearLayout splashLoadingLlLine = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingLlLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new ActivitySplashPaizhaoshiwuBinding((FrameLayout) rootView, splashAdShow, splashImage,
          splashLoadingBg, splashLoadingLlBg, splashLoadingLlLine);
    }
    // If splash_ad_show is found but splash_image is not, id still holds R.id.splash_image and the
    // message ends with a name like package:id/splash_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

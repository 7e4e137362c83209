/*
 * Holds the ConstraintLayout root of R.layout.custom_toolbar_paizhaoshiwu and six of its
 * descendants: a back image, a title text, a right-hand button, a right-hand image, the
 * LinearLayout named navRightImagell, and an image with the splash_image id. inflate produces the
 * tree and passes it to bind. bind fetches the six views in a fixed order and fails on the first
 * one that is absent, so a holder exists only when every field is set.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class CustomToolbarPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button navRightButton;

  @NonNull
  public final ImageView navRightImage;

  /**
   * The types differ: navRightImage is an ImageView while navRightImagell is a LinearLayout, each
   * found by its own id.
   */
  @NonNull
  public final LinearLayout navRightImagell;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final ImageView splashImage;

  private CustomToolbarPaizhaoshiwuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navBack, @NonNull Button navRightButton, @NonNull ImageView navRightImage,
      @NonNull LinearLayout navRightImagell, @NonNull TextView navTitle,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.navRightButton = navRightButton;
    this.navRightImage = navRightImage;
    this.navRightImagell = navRightImagell;
    this.navTitle = navTitle;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the returned root into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated toolbar root, not the parent, because attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.custom_toolbar_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the label exits straight to the throw, the constructor below is reached only when
    // all six lookups returned non-null.
    missingId: {
      id = R.id.navBack;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.navRightButton;
      Button navRightButton = ViewBindings.findChildViewById(rootView, id);
      if (navRightButton == null) {
        break missingId;
      }

      id = R.id.navRightImage;
      ImageView navRightImage = ViewBindings.findChildViewById(rootView, id);
      if (navRightImage == null) {
        break missingId;
      }

      id = R.id.navRightImagell;
      LinearLayout navRightImagell = ViewBindings.findChildViewById(rootView, id);
      if (navRightImagell == null) {
        break missingId;
      }

      id = R.id.navTitle;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      return new CustomToolbarPaizhaoshiwuBinding((ConstraintLayout) rootView, navBack,
          navRightButton, navRightImage, navRightImagell, navTitle, splashImage);
    }
    // getResourceName turns the numeric id into a readable package:type/name string; for example,
    // a missing navTitle yields package:id/navTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

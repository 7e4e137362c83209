/*
 * Wraps a small layout rooted in a RelativeLayout that contains a RecyclerView and an ImageView,
 * resolving both in bind and keeping them as public final fields. The inflate overloads differ
 * only in whether a parent is given. Both delegate to bind, which fails on the first absent id.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class PopLanguagePaizhaoshiwuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvLanguage;

  public final ImageView splashImage;

  private PopLanguagePaizhaoshiwuBinding(RelativeLayout rootView, RecyclerView rvLanguage,
      ImageView splashImage) {
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.splashImage = splashImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopLanguagePaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopLanguagePaizhaoshiwuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_language_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopLanguagePaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // With two lookups, a missing rv_language is reported even if splash_image is also absent,
    // because the break skips the second search.
    missingId: {
      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // Getting here means both lookups returned non-null views, so the binding is never built
      // with a null field.
      return new PopLanguagePaizhaoshiwuBinding((RelativeLayout) rootView, rvLanguage, splashImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

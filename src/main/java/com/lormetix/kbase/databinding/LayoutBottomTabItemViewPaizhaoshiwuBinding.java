/*
 * Binds one layout rooted in a RelativeLayout to two images and a text view, resolved once in bind
 * and kept as public final fields. Callers get an instance through inflate, which builds the view
 * tree and passes its root to bind, or through bind directly when the view was inflated elsewhere,
 * and afterwards read the fields without further lookups.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class LayoutBottomTabItemViewPaizhaoshiwuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final ImageView splashImage;

  public final TextView title;

  private LayoutBottomTabItemViewPaizhaoshiwuBinding(RelativeLayout rootView, ImageView ivIcon,
      ImageView splashImage, TextView title) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.splashImage = splashImage;
    this.title = title;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use its layout methods
   * without a cast; it is the same view that was passed to bind.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutBottomTabItemViewPaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBottomTabItemViewPaizhaoshiwuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_tab_item_view_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBottomTabItemViewPaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The splash_image id is looked up in other bindings of this package too; each binding
      // searches only under its own rootView, so reusing the id across layouts causes no clash.
      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutBottomTabItemViewPaizhaoshiwuBinding((RelativeLayout) rootView, ivIcon,
          splashImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

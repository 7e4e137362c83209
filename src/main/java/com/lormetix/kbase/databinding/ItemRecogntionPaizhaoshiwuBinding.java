/*
 * Caches the four child views of a layout rooted in a RelativeLayout, two images and two texts, as
 * public final fields. The private constructor is called only from bind, and both inflate
 * overloads delegate to bind after inflating. Every instance therefore comes from a successful
 * lookup of all four ids, in the order img, splash_image, tv_desc, tv_time.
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

public final class ItemRecogntionPaizhaoshiwuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView img;

  public final ImageView splashImage;

  public final TextView tvDesc;

  public final TextView tvTime;

  private ItemRecogntionPaizhaoshiwuBinding(RelativeLayout rootView, ImageView img,
      ImageView splashImage, TextView tvDesc, TextView tvTime) {
    this.rootView = rootView;
    this.img = img;
    this.splashImage = splashImage;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRecogntionPaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into layout
    // params, so the caller must set them or accept defaults when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemRecogntionPaizhaoshiwuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recogntion_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecogntionPaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      // findChildViewById searches only below rootView, so an id set on the root itself does not
      // count; if the view under this id is not an ImageView, the assignment throws
      // ClassCastException instead of reaching the missing-id report.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemRecogntionPaizhaoshiwuBinding((RelativeLayout) rootView, img, splashImage,
          tvDesc, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves six views of a layout rooted in a RelativeLayout (a nested RelativeLayout, three
 * LinearLayouts, a TextView and an ImageView) and keeps them in public final fields for the
 * caller. inflate creates the view tree from its layout resource, optionally adds it to a parent,
 * then passes the inflated root to bind. bind looks up each id under that root in a fixed order.
 * It either returns a complete binding or throws NullPointerException naming the first missing id.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class WelcomeActivityPaizhaoshiwuBinding implements ViewBinding {
  /**
   * Kept separate from bgNode: this is the inflated root itself, while bgNode is a RelativeLayout
   * found below it.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout bgNode;

  public final LinearLayout downloadLayout;

  public final TextView progressText;

  public final ImageView splashImage;

  public final LinearLayout splashLoadingLlBg;

  public final LinearLayout splashLoadingLlLine;

  private WelcomeActivityPaizhaoshiwuBinding(RelativeLayout rootView, RelativeLayout bgNode,
      LinearLayout downloadLayout, TextView progressText, ImageView splashImage,
      LinearLayout splashLoadingLlBg, LinearLayout splashLoadingLlLine) {
    this.rootView = rootView;
    this.bgNode = bgNode;
    this.downloadLayout = downloadLayout;
    this.progressText = progressText;
    this.splashImage = splashImage;
    this.splashLoadingLlBg = splashLoadingLlBg;
    this.splashLoadingLlLine = splashLoadingLlLine;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WelcomeActivityPaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelcomeActivityPaizhaoshiwuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_activity_paizhaoshiwu, parent, false);
    // Attaching happens before bind, but bind still receives the inflated root, not parent; a null
    // parent with attachToParent true throws here before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeActivityPaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_node;
      RelativeLayout bgNode = ViewBindings.findChildViewById(rootView, id);
      if (bgNode == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_bg;
      // splash_loading_ll_bg and splash_loading_ll_line are both LinearLayouts, so a layout that
      // swapped their ids would still bind without error, with each field pointing at the other
      // view.
      LinearLayout splashLoadingLlBg = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingLlBg == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll_line;
      LinearLayout splashLoadingLlLine = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingLlLine == null) {
        break missingId;
      }

      return new WelcomeActivityPaizhaoshiwuBinding((RelativeLayout) rootView, bgNode,
          downloadLayout, progressText, splashImage, splashLoadingLlBg, splashLoadingLlLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves a FrameLayout, an ImageView and a TextView inside a layout rooted in a RelativeLayout
 * and keeps them as public final fields beside the root. inflate builds the tree from the layout
 * resource and hands it to bind. bind checks the three ids in order and throws on the first one
 * missing, so an instance exists only when all three were found.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class LoadingLayoutNewPaizhaoshiwuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout loadingBg;

  public final ImageView loadingShow;

  public final TextView loadingTxt;

  private LoadingLayoutNewPaizhaoshiwuBinding(RelativeLayout rootView, FrameLayout loadingBg,
      ImageView loadingShow, TextView loadingTxt) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingShow = loadingShow;
    this.loadingTxt = loadingTxt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoadingLayoutNewPaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingLayoutNewPaizhaoshiwuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because attaching here
    // would make inflate return the parent instead of the layout root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.loading_layout_new_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingLayoutNewPaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loadingBg;
      FrameLayout loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingShow;
      ImageView loadingShow = ViewBindings.findChildViewById(rootView, id);
      if (loadingShow == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      return new LoadingLayoutNewPaizhaoshiwuBinding((RelativeLayout) rootView, loadingBg,
          loadingShow, loadingTxt);
    }
    // getResourceName returns a name of the form package:id/entry, so a failure on loading_txt
    // reports that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

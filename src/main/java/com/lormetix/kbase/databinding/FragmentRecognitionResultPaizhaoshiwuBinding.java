/*
 * Binds the fragment_recognition_result_paizhaoshiwu layout, a LinearLayout root that contains a
 * RelativeLayout, a RecyclerView, an image and two text views. Unlike the bindings that reuse the
 * root, rMain here is a separate child found by the r_main id. The inflate overloads create the
 * tree and call bind, which resolves all five children before constructing the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class FragmentRecognitionResultPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rMain;

  /**
   * Typed as RecyclerView. bind's lookup casts to it, so a different view class under rv fails
   * with ClassCastException.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView tvEmpty;

  private FragmentRecognitionResultPaizhaoshiwuBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rMain, @NonNull RecyclerView rv, @NonNull ImageView splashImage,
      @NonNull TextView t1, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rMain = rMain;
    this.rv = rv;
    this.splashImage = splashImage;
    this.t1 = t1;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecognitionResultPaizhaoshiwuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecognitionResultPaizhaoshiwuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only informs layout params. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_recognition_result_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecognitionResultPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If r_main is missing, the block exits on this first check and the other four ids are never
      // looked up.
      id = R.id.r_main;
      RelativeLayout rMain = ViewBindings.findChildViewById(rootView, id);
      if (rMain == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. The root must be a LinearLayout or the
      // cast throws.
      return new FragmentRecognitionResultPaizhaoshiwuBinding((LinearLayout) rootView, rMain, rv,
          splashImage, t1, tvEmpty);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to nineteen views of a layout rooted in a RelativeLayout: five
 * LinearLayouts, four RelativeLayouts, a RecyclerView, an ImageView, six TextViews and two plain
 * Views. All of them are resolved by bind in one pass before the private constructor runs. Adding
 * or removing a view means updating the fields, the constructor parameters, the lookup sequence
 * and the constructor call together, keeping their orders aligned.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class MainFragmentPaizhaoshiwuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout lDw;

  public final LinearLayout lHb;

  public final LinearLayout lQt;

  public final LinearLayout lZw;

  public final LinearLayout rMain;

  public final RelativeLayout rPz;

  public final RelativeLayout rQg;

  public final RelativeLayout rQr;

  public final RelativeLayout rXc;

  /**
   * Only the RecyclerView instance is resolved here; this class sets no adapter or layout manager
   * on it.
   */
  public final RecyclerView rv;

  public final ImageView splashImage;

  public final TextView t1;

  public final TextView t2;

  public final TextView t3;

  public final TextView t4;

  public final TextView t5;

  public final TextView t6;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id, and callers must
   * cast before using subclass methods.
   */
  public final View v1;

  public final View v2;

  /**
   * Parameter order must match the argument order of the call in bind; many neighbours share a
   * type, so swapping two of the same type would compile and silently bind the wrong views.
   */
  private MainFragmentPaizhaoshiwuBinding(RelativeLayout rootView, LinearLayout lDw,
      LinearLayout lHb, LinearLayout lQt, LinearLayout lZw, LinearLayout rMain,
      RelativeLayout rPz, RelativeLayout rQg, RelativeLayout rQr, RelativeLayout rXc,
      RecyclerView rv, ImageView splashImage, TextView t1, TextView t2, TextView t3, TextView t4,
      TextView t5, TextView t6, View v1, View v2) {
    this.rootView = rootView;
    this.lDw = lDw;
    this.lHb = lHb;
    this.lQt = lQt;
    this.lZw = lZw;
    this.rMain = rMain;
    this.rPz = rPz;
    this.rQg = rQg;
    this.rQr = rQr;
    this.rXc = rXc;
    this.rv = rv;
    this.splashImage = splashImage;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MainFragmentPaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainFragmentPaizhaoshiwuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // that suit the parent's type.
    View root = inflater.inflate(R.layout.main_fragment_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainFragmentPaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first miss, so when both t3 and v2 are
    // absent only t3 is reported; v2 shows up only after t3 is restored and bind runs again.
    missingId: {
      id = R.id.l_dw;
      LinearLayout lDw = ViewBindings.findChildViewById(rootView, id);
      if (lDw == null) {
        break missingId;
      }

      id = R.id.l_hb;
      LinearLayout lHb = ViewBindings.findChildViewById(rootView, id);
      if (lHb == null) {
        break missingId;
      }

      id = R.id.l_qt;
      LinearLayout lQt = ViewBindings.findChildViewById(rootView, id);
      if (lQt == null) {
        break missingId;
      }

      id = R.id.l_zw;
      LinearLayout lZw = ViewBindings.findChildViewById(rootView, id);
      if (lZw == null) {
        break missingId;
      }

      id = R.id.r_main;
      LinearLayout rMain = ViewBindings.findChildViewById(rootView, id);
      if (rMain == null) {
        break missingId;
      }

      id = R.id.r_pz;
      RelativeLayout rPz = ViewBindings.findChildViewById(rootView, id);
      if (rPz == null) {
        break missingId;
      }

      id = R.id.r_qg;
      RelativeLayout rQg = ViewBindings.findChildViewById(rootView, id);
      if (rQg == null) {
        break missingId;
      }

      id = R.id.r_qr;
      RelativeLayout rQr = ViewBindings.findChildViewById(rootView, id);
      if (rQr == null) {
        break missingId;
      }

      id = R.id.r_xc;
      RelativeLayout rXc = ViewBindings.findChildViewById(rootView, id);
      if (rXc == null) {
        break missingId;
      }

      id = R.id.rv;
      // If the view under rv is not a RecyclerView, the checked cast on assignment throws
      // ClassCastException instead of reaching the missing-id report.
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

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView t6 = ViewBindings.findChildViewById(rootView, id);
      if (t6 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; the arguments follow the
      // constructor's parameter order exactly.
      return new MainFragmentPaizhaoshiwuBinding((RelativeLayout) rootView, lDw, lHb, lQt, lZw,
          rMain, rPz, rQg, rQr, rXc, rv, splashImage, t1, t2, t3, t4, t5, t6, v1, v2);
    }
    // At most one id is reported, even when several of the nineteen lookups would fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the time picker dialog layout, a LinearLayout root that holds cancel, confirm, gregorian
 * and lunar controls, three CustomNumberPickerShiWu pickers for day, month and year, and an image.
 * The inflate overloads build the view tree and hand it to bind. bind looks up all eight children
 * by id and only then calls the private constructor, so every public field of an instance is
 * non-null. Lookups run in the fixed order written in bind, and that order decides which id
 * appears in the error when several are absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.CustomNumberPickerShiWu;

public final class DialogTimePickerPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed as TextView, unlike the three Button fields, so only TextView methods are available on
   * it without a cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final Button btnGregorian;

  @NonNull
  public final Button btnLunar;

  @NonNull
  public final CustomNumberPickerShiWu npDay;

  @NonNull
  public final CustomNumberPickerShiWu npMonth;

  @NonNull
  public final CustomNumberPickerShiWu npYear;

  @NonNull
  public final ImageView splashImage;

  private DialogTimePickerPaizhaoshiwuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull TextView btnConfirm, @NonNull Button btnGregorian,
      @NonNull Button btnLunar, @NonNull CustomNumberPickerShiWu npDay,
      @NonNull CustomNumberPickerShiWu npMonth, @NonNull CustomNumberPickerShiWu npYear,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnGregorian = btnGregorian;
    this.btnLunar = btnLunar;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and the inflater has no
    // container to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding the view is done by hand
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_picker_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // Each assignment from the generic lookup casts to the declared type. A view under
      // btn_confirm that is not a TextView therefore fails with ClassCastException instead of the
      // missing-view message.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_gregorian;
      Button btnGregorian = ViewBindings.findChildViewById(rootView, id);
      if (btnGregorian == null) {
        break missingId;
      }

      id = R.id.btn_lunar;
      Button btnLunar = ViewBindings.findChildViewById(rootView, id);
      if (btnLunar == null) {
        break missingId;
      }

      id = R.id.np_day;
      CustomNumberPickerShiWu npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.np_month;
      CustomNumberPickerShiWu npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.np_year;
      CustomNumberPickerShiWu npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so the cast of rootView to
      // LinearLayout is the one check left.
      return new DialogTimePickerPaizhaoshiwuBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnGregorian, btnLunar, npDay, npMonth, npYear, splashImage);
    }
    // id holds whichever lookup broke out. For example, a layout that lacks np_month but has every
    // earlier view reports np_month by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

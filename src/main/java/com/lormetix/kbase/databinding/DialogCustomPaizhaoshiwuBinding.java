/*
 * Gives typed access to the ScrollView root of R.layout.dialog_custom_paizhaoshiwu and twelve
 * descendants: confirm, cancel and neutral buttons, title and message texts, a RelativeLayout, an
 * image and five LinearLayouts. inflate builds the tree and passes it to bind, which resolves the
 * twelve ids in a fixed order. The first id that fails ends the search and appears in the
 * exception message, so a returned holder has every field set. Callers then read the fields
 * directly instead of searching the tree.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class DialogCustomPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RelativeLayout customDialogViewRl;

  @NonNull
  public final LinearLayout flag;

  /**
   * The field is named layout_2 but holds the view with id R.id.layout, so match it to the layout
   * by that id, not by the field name.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button neutralBtn;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final LinearLayout singleLine;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView title;

  /**
   * The parameter layout2 is stored in the field layout_2; every other parameter maps to the field
   * of the same name.
   */
  private DialogCustomPaizhaoshiwuBinding(@NonNull ScrollView rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull RelativeLayout customDialogViewRl,
      @NonNull LinearLayout flag, @NonNull LinearLayout layout2, @NonNull LinearLayout line,
      @NonNull TextView message, @NonNull Button neutralBtn, @NonNull LinearLayout secondLine,
      @NonNull LinearLayout singleLine, @NonNull ImageView splashImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.customDialogViewRl = customDialogViewRl;
    this.flag = flag;
    this.layout_2 = layout2;
    this.line = line;
    this.message = message;
    this.neutralBtn = neutralBtn;
    this.secondLine = secondLine;
    this.singleLine = singleLine;
    this.splashImage = splashImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the ScrollView root comes back unattached
    // and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView root; the flag below decides
    // attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_custom_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.custom_dialog_view_rl;
      RelativeLayout customDialogViewRl = ViewBindings.findChildViewById(rootView, id);
      if (customDialogViewRl == null) {
        break missingId;
      }

      id = R.id.flag;
      LinearLayout flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // This is the one lookup whose variable, layout2, is not the camel-case form of its id,
      // R.id.layout.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.neutral_btn;
      Button neutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (neutralBtn == null) {
        break missingId;
      }

      id = R.id.second_line;
      LinearLayout secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.single_line;
      LinearLayout singleLine = ViewBindings.findChildViewById(rootView, id);
      if (singleLine == null) {
        break missingId;
      }

      // R.id.splash_image is an app-wide constant shared with other layouts that declare the same
      // id; here it is searched only within this dialog's tree.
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

      // The cast requires a ScrollView root element or throws ClassCastException; the arguments
      // follow the constructor's parameter order, which is alphabetical by id.
      return new DialogCustomPaizhaoshiwuBinding((ScrollView) rootView, cancelBtn, confirmBtn,
          customDialogViewRl, flag, layout2, line, message, neutralBtn, secondLine, singleLine,
          splashImage, title);
    }
    // With twelve checks in sequence, if cancel_btn and confirm_btn are present but
    // custom_dialog_view_rl is absent, id stays at R.id.custom_dialog_view_rl and the message
    // names package:id/custom_dialog_view_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

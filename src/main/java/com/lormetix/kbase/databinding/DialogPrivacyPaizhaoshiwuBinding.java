/*
 * Binds the ConstraintLayout root of R.layout.dialog_privacy_paizhaoshiwu to seven descendants:
 * enter and exit buttons, a LinearLayout, a plain View called line, an image, and note and
 * privacy-tip texts. Both inflate overloads create the tree and end in bind. bind looks each id up
 * once in a fixed order and throws for the first absent one, so the holder is either complete or
 * not created.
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

public final class DialogPrivacyPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout layoutToDo;

  /**
   * Declared as View rather than a subclass, so the lookup accepts whatever view carries the id
   * line, and callers get only View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrivacyTips;

  private DialogPrivacyPaizhaoshiwuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnter, @NonNull Button btnExit, @NonNull LinearLayout layoutToDo,
      @NonNull View line, @NonNull ImageView splashImage, @NonNull TextView tvNote,
      @NonNull TextView tvPrivacyTips) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutToDo = layoutToDo;
    this.line = line;
    this.splashImage = splashImage;
    this.tvNote = tvNote;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its root layout attributes
    // produce no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; attaching is then
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = ViewBindings.findChildViewById(rootView, id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // A root element that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogPrivacyPaizhaoshiwuBinding((ConstraintLayout) rootView, btnEnter, btnExit,
          layoutToDo, line, splashImage, tvNote, tvPrivacyTips);
    }
    // For example, if btn_enter and btn_exit exist but layout_to_do does not, id holds
    // R.id.layout_to_do and the message ends with package:id/layout_to_do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

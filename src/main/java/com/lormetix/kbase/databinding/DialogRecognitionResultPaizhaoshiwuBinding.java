/*
 * Wraps an inflated dialog layout whose ConstraintLayout root holds a confirm button, a divider, a
 * result image and two text views, and gives typed access to each of them. Callers can inflate the
 * layout through either inflate overload, both of which end in bind. They can also pass an already
 * inflated view straight to bind. bind resolves every child by id before the private constructor
 * runs, so an instance exists only when all five views were found.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class DialogRecognitionResultPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogRecognitionResultPaizhaoshiwuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull View divider, @NonNull ImageView ivResultImage,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.ivResultImage = ivResultImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecognitionResultPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecognitionResultPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here, so a given parent only supplies layout params.
    // Attaching is done by hand below, and parent must be non-null whenever attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_recognition_result_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecognitionResultPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the constructor and lands on the error path with id
    // still holding the lookup that failed. For example, if both divider and tv_title are absent,
    // the checks stop at divider and report that one.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_result_image;
      ImageView ivResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // only runs after all five lookups succeeded.
      return new DialogRecognitionResultPaizhaoshiwuBinding((ConstraintLayout) rootView, btnConfirm,
          divider, ivResultImage, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

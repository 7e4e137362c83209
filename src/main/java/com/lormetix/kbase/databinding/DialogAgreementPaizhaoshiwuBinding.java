/*
 * Collects the ConstraintLayout root of R.layout.dialog_agreement_paizhaoshiwu with seven
 * descendants: title, tip and content texts, agree and disagree texts, a plain View called
 * lineBottom, and an image. inflate produces the tree and hands its root to bind. bind resolves
 * each id in turn and either returns a complete holder or throws for the first missing id.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class DialogAgreementPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvDisagree;

  private DialogAgreementPaizhaoshiwuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineBottom, @NonNull ImageView splashImage, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreementContent, @NonNull TextView tvAgreementTip,
      @NonNull TextView tvAgreementTitle, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.splashImage = splashImage;
    this.tvAgree = tvAgree;
    this.tvAgreementContent = tvAgreementContent;
    this.tvAgreementTip = tvAgreementTip;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, and with no container given its root layout attributes
    // yield no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value as the dialog root
    // instead of the parent container; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_agreement_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // tv_agree and tv_disagree are looked up separately, so a layout with only one of them still
      // fails here or at the later lookup.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      TextView tvAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tip;
      TextView tvAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root element is a ConstraintLayout.
      return new DialogAgreementPaizhaoshiwuBinding((ConstraintLayout) rootView, lineBottom,
          splashImage, tvAgree, tvAgreementContent, tvAgreementTip, tvAgreementTitle, tvDisagree);
    }
    // All seven checks land here on failure; a missing tv_agreement_tip, for instance, leaves id
    // as R.id.tv_agreement_tip and the message names package:id/tv_agreement_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

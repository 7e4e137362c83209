/*
 * Binds the fragment_my_paizhaoshiwu layout, a LinearLayout root that holds two images, three text
 * views, five LinearLayout rows and a RelativeLayout. The inflate overloads build the view tree
 * and delegate to bind. bind resolves eleven children by id and reuses the root itself as rMain,
 * so rMain and getRoot refer to the same LinearLayout. A missing child aborts with a
 * NullPointerException naming its resource. Only a fully resolved tree reaches the private
 * constructor, which stores each view once in a final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class FragmentMyPaizhaoshiwuBinding implements ViewBinding {
  /**
   * This is the same object as rMain. It is kept private and returned by getRoot as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditBack;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final LinearLayout llBb;

  @NonNull
  public final LinearLayout llFk;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llZc;

  @NonNull
  public final LinearLayout llZx;

  /**
   * Not a separate child, because bind assigns the root view here.
   */
  @NonNull
  public final LinearLayout rMain;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBuild;

  private FragmentMyPaizhaoshiwuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEditBack, @NonNull TextView ipName, @NonNull LinearLayout llBb,
      @NonNull LinearLayout llFk, @NonNull LinearLayout llYh, @NonNull LinearLayout llZc,
      @NonNull LinearLayout llZx, @NonNull LinearLayout rMain, @NonNull RelativeLayout rl1,
      @NonNull ImageView splashImage, @NonNull TextView titleTv, @NonNull TextView tvBuild) {
    this.rootView = rootView;
    this.imageEditBack = imageEditBack;
    this.ipName = ipName;
    this.llBb = llBb;
    this.llFk = llFk;
    this.llYh = llYh;
    this.llZc = llZc;
    this.llZx = llZx;
    this.rMain = rMain;
    this.rl1 = rl1;
    this.splashImage = splashImage;
    this.titleTv = titleTv;
    this.tvBuild = tvBuild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by the addView call below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups follow the order written here, so when several ids are absent the one reported is
      // the earliest in this sequence. For example, ll_fk is reported before rl1.
      id = R.id.image_edit_back;
      ImageView imageEditBack = ViewBindings.findChildViewById(rootView, id);
      if (imageEditBack == null) {
        break missingId;
      }

      id = R.id.ip_name;
      TextView ipName = ViewBindings.findChildViewById(rootView, id);
      if (ipName == null) {
        break missingId;
      }

      id = R.id.ll_bb;
      LinearLayout llBb = ViewBindings.findChildViewById(rootView, id);
      if (llBb == null) {
        break missingId;
      }

      id = R.id.ll_fk;
      LinearLayout llFk = ViewBindings.findChildViewById(rootView, id);
      if (llFk == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_zc;
      LinearLayout llZc = ViewBindings.findChildViewById(rootView, id);
      if (llZc == null) {
        break missingId;
      }

      id = R.id.ll_zx;
      LinearLayout llZx = ViewBindings.findChildViewById(rootView, id);
      if (llZx == null) {
        break missingId;
      }

      // This cast sits after the first seven lookups. A root of another type only fails with
      // ClassCastException once image_edit_back through ll_zx were all found, and an earlier
      // missing id is reported first.
      LinearLayout rMain = (LinearLayout) rootView;

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      // Passes rootView for both the root field and rMain after the same cast.
      return new FragmentMyPaizhaoshiwuBinding((LinearLayout) rootView, imageEditBack, ipName, llBb,
          llFk, llYh, llZc, llZx, rMain, rl1, splashImage, titleTv, tvBuild);
    }
    // id still holds the lookup that broke out, and it is resolved here to a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_calendar_paizhaoshiwu layout, whose LinearLayout root doubles as the lBg field
 * and holds an image plus day, lunar and auspicious text views. The inflate overloads build the
 * tree and call bind. bind resolves the four children and fails with a NullPointerException naming
 * the first absent one.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class ItemCalendarPaizhaoshiwuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, so styling lBg changes the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout lBg;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView tvAuspicious;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLunar;

  private ItemCalendarPaizhaoshiwuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lBg, @NonNull ImageView splashImage, @NonNull TextView tvAuspicious,
      @NonNull TextView tvDay, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.lBg = lBg;
    this.splashImage = splashImage;
    this.tvAuspicious = tvAuspicious;
    this.tvDay = tvDay;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarPaizhaoshiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_calendar_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarPaizhaoshiwuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // first and lBg never appears in the missing-id message.
      LinearLayout lBg = (LinearLayout) rootView;

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.tv_auspicious;
      TextView tvAuspicious = ViewBindings.findChildViewById(rootView, id);
      if (tvAuspicious == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // This is the last of four checks. A layout that lacks only tv_lunar gets through the first
      // three and reports tv_lunar.
      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      return new ItemCalendarPaizhaoshiwuBinding((LinearLayout) rootView, lBg, splashImage,
          tvAuspicious, tvDay, tvLunar);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

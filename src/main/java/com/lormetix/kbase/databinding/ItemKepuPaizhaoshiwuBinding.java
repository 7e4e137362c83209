/*
 * Holds typed references to the three child views of one inflated layout whose root is a
 * LinearLayout, so callers read fields instead of searching the tree. Both inflate overloads end
 * in bind, which resolves every child once and either builds the instance or throws, so no field
 * of a built binding is null.
 */
package com.lormetix.kbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormetix.kbase.R;

public final class ItemKepuPaizhaoshiwuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView desc;

  public final ImageView img;

  public final TextView name;

  private ItemKepuPaizhaoshiwuBinding(LinearLayout rootView, TextView desc, ImageView img,
      TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.img = img;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemKepuPaizhaoshiwuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemKepuPaizhaoshiwuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the parent only supplies layout
    // params, and bind always receives the inflated root rather than the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_kepu_paizhaoshiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemKepuPaizhaoshiwuBinding bind(View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemKepuPaizhaoshiwuBinding((LinearLayout) rootView, desc, img, name);
    }
    // Reached only through a break, so id names the first failed lookup: with desc and img found
    // but name absent, the message ends in the resource name of R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

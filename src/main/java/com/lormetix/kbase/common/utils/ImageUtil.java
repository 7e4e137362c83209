/*
 * Loads a drawable resource id into the view through Glide.
 */
package com.lormetix.kbase.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {
    public static void loadImage(Context context, ImageView imageView, Integer resId) {
        Glide.with(context).load(resId).into(imageView);
    }
}

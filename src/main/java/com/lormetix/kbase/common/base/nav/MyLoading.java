/*
 * Keeps one app-wide loading dialog in a static field, showing a spinning image and optionally a
 * caption. Each show call closes any previous dialog first, so at most one is tracked at a time.
 * closeDialog() and isShowing() work on that same field.
 */
package com.lormetix.kbase.common.base.nav;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.kbase.R;

public class MyLoading {

    /**
     * Shared by every caller; closeDialog() resets it to null and each show call replaces it.
     */
    public static AlertDialog dialog;

    public static void showLoadingDialog(Context context) {
        if (context == null) return;
        closeDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LoadingDialog);
            dialog = builder.create();
            Window window = dialog.getWindow();
            // The content layout is put on the window after show(), and the image is then looked
            // up from that window.
            dialog.show();
            window.setContentView(R.layout.loading_layout_new_paizhaoshiwu);
            // Back-key cancel is disabled here, but the key listener dismisses the dialog on any
            // key event instead.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (MyLoading.dialog != null && MyLoading.dialog.isShowing()) {
                        MyLoading.dialog.dismiss();
                    }
                    // Returning false leaves the key event unconsumed, so normal key handling
                    // still runs after the dismiss.
                    return false;
                }
            });
            ImageView spaceshipImage = window.findViewById(R.id.loadingShow);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoadingDialog(Context context, String text) {
        if (context == null) return;
        closeDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LoadingDialog);
            dialog = builder.create();
            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.loading_layout_new_paizhaoshiwu);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (MyLoading.dialog != null && MyLoading.dialog.isShowing()) {
                        MyLoading.dialog.dismiss();
                    }
                    return false;
                }
            });
            ImageView spaceshipImage = window.findViewById(R.id.loadingShow);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            TextView tvLoading = window.findViewById(R.id.loading_txt);
            // A null or empty text hides the caption view entirely instead of showing an empty
            // line.
            if (text != null && !text.isEmpty()) {
                tvLoading.setVisibility(View.VISIBLE);
                tvLoading.setText(text);
            } else {
                tvLoading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    /**
     * The field is nulled in both branches, so after this call isShowing() returns false even if
     * dismissing failed.
     */
    public static void closeDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            } else {
                dialog = null;
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", replacing the
 * current primary clip.
 */
package com.lormetix.kbase.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelperShiWu {
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

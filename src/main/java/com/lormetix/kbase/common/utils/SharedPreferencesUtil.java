/*
 * Both methods open the same "app_prefs" file, which is separate from the "appStatus" file the
 * splash screen uses.
 */
package com.lormetix.kbase.common.utils;

import android.content.Context;

/**
 * App-wide flags, such as whether a permission was asked for before.
 */
public class SharedPreferencesUtil {
    private static final String PREFS_NAME = "app_prefs";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply commits in memory at once and writes to disk asynchronously.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

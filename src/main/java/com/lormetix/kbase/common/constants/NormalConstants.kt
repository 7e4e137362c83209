package com.lormetix.kbase.common.constants

import android.app.Activity
import android.os.Build
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Device facts for request headers, and the status bar height for page padding.
 */
object NormalConstants {
    /**
     * Reads the status bar inset; before the window is laid out there is none yet, and the
     * system's status_bar_height dimension is used instead.
     */
    fun getStatusBarHeightUsingInsets(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        if (insets != null) {
            return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    fun getDeviceModel(): String = Build.MODEL

    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceManufacturer(): String = Build.MANUFACTURER

    fun getSDKVersion(): Int = Build.VERSION.SDK_INT

    fun getOSVersion(): String = Build.VERSION.RELEASE
}

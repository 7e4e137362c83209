/*
 * Gives page JavaScript a back() call, through the JavascriptInterface annotation, that finishes
 * the Activity passed in.
 */
package com.lormetix.kbase.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    private Activity activity;

    public WebAppInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void back() {
        activity.finish();
    }

}

// Stand-in for the AnyThink ad SDK, which is not served here: the members this app calls. It serves no ads.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }
}

// Stand-in for the Umeng SDK, which is not served here: getOaid answers as a device without an OAID does.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}

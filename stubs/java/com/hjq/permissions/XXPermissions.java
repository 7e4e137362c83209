// Stand-in for XXPermissions, which is not served here: the grant check this app uses.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public class XXPermissions {
    /** True when every one of the permissions is granted to the app. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Thin wrappers over the support library's runtime permission calls; the outcome of
 * requestPermissions arrives in the activity's onRequestPermissionsResult under the given
 * requestCode.
 */
package com.caldara.convertor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static void requestPermissions(Activity context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity context, String permission) {
        // Before Android 6.0 there is no runtime rationale call, so this reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean hasPermissions(Context mContext, String[] permissions) {
        // Checks on every Android version and has no null guard, unlike
        // AppUtils.hasAllPermissions; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Static checks of the running platform's API level.
 */
package com.iflytek.mobilex.utils;

import android.os.Build;

public class AndroidVersion {

    public static boolean isJellyBeanMr1OrHigher() {
        // True on API 17 (Android 4.2) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Before Android 6.0 permissions are granted at install time.
     */
    public static boolean isBeforeMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}

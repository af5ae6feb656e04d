/*
 * Stand-in for RxKit 2.x RxDeviceTool (not served), under the obfuscated name the code uses: the
 * device id and the device model sent with visits, searches and sign-in.
 */
package com.vondear.rxtool;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class h {

    /**
     * The device id (Android's ANDROID_ID).
     */
    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device model.
     */
    public static String a() {
        return Build.MODEL;
    }
}

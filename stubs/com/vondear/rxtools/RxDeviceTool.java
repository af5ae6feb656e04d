/*
 * Stand-in for RxTools 1.x RxDeviceTool (not served): the device facts the JS bridge asks for,
 * read from Android's configuration, Build and TelephonyManager.
 */
package com.vondear.rxtools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class RxDeviceTool {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The SIM's phone number, null when the SIM does not hold one.
     */
    public static String getLine1Number(Context context) {
        return telephony(context).getLine1Number();
    }

    /**
     * Manufacturer, model and serial joined by "-".
     */
    public static String getUniqueSerialNumber() {
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.SERIAL;
    }

    public static int getPhoneType(Context context) {
        return telephony(context).getPhoneType();
    }

    public static String getIMSI(Context context) {
        return telephony(context).getSubscriberId();
    }

    public static String getIMEI(Context context) {
        return telephony(context).getDeviceId();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

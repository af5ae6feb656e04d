// Stand-in for RxTools 1.x com.vondear.rxtools.RxDeviceTool (not served on Maven Central):
// only the device facts the JS bridge reads, from TelephonyManager, Build and the configuration.
package com.vondear.rxtools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

public class RxDeviceTool {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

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

    public static String getLine1Number(Context context) {
        return telephony(context).getLine1Number();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

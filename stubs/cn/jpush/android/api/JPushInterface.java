/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), which is not served and
 * needs the JPush push server. Only the members the app calls: init and getRegistrationID, whose
 * value comes from the manifest meta-data JPUSH_REGISTRATION_ID (empty until set, as before the
 * real SDK has registered).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class JPushInterface {

    private static String registrationId = "";

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("JPUSH_REGISTRATION_ID") != null) {
                registrationId = info.metaData.getString("JPUSH_REGISTRATION_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}

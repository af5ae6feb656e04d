/*
 * Reports whether the device has an active network that is currently available, by asking
 * ConnectivityManager through the application context.
 */
package com.torritro.mobile.hft.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    /**
     * 检查是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {

            // getActiveNetworkInfo gives null when there is no default network, for example in
            // airplane mode, and that case ends in false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Takes each AMap location callback and only logs it, under the tag AmapUtils. A fix with error
 * code 0 logs latitude, longitude and address at debug level. Any other code is logged as a
 * warning with its error text.
 */
package com.torritro.mobile.hft.utils;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/** Receives the positions AmapUtils.startLocation asks for every two seconds. */
class LocationListener implements AMapLocationListener {

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() == 0) {
            Log.d("AmapUtils", location.getLatitude() + "," + location.getLongitude() + " " + location.getAddress());
        } else {
            Log.w("AmapUtils", "location failed: " + location.getErrorCode() + " " + location.getErrorInfo());
        }
    }
}

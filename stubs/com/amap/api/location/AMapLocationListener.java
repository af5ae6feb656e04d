/*
 * Stand-in for AMap location SDK's AMapLocationListener: receives each fix of AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

/*
 * Stand-in for AMap search SDK's RegeocodeQuery: the point to find an address for, and the radius
 * (metres) to list places in.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /**
     * Ignores latLonType; AMap converts GPS-type points.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}

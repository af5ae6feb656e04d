package com.torritro.mobile.platform.ability.map;

import com.amap.api.maps.a_2;
import com.amap.api.maps.model.LatLng;

/**
 * Both callbacks do the same thing: they pass currentPoint to locationMarker when both are
 * non-null.
 */
final class RouteMapCallback implements a_2 {

    @Override
    public void a() {
        if (activity.locationMarker != null && currentPoint != null) {
            activity.locationMarker.a(currentPoint);
        }
    }

    @Override
    public void b() {
        if (activity.locationMarker != null && currentPoint != null) {
            activity.locationMarker.a(currentPoint);
        }
    }

    /**
     * Stays null until assigned, and until then the callbacks do nothing.
     */
    LatLng currentPoint;
    final RouteActivity activity;

    RouteMapCallback(RouteActivity activity) {
        this.activity = activity;
    }
}

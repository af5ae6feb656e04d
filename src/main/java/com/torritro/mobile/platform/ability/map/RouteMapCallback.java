/*
 * Handles the end of a map camera animation for RouteActivity by putting its location marker at
 * currentPoint, whether the animation finishes or is cancelled.
 */
package com.torritro.mobile.platform.ability.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

final class RouteMapCallback implements AMap.CancelableCallback {

    @Override
    public void onFinish() {
        if (activity.locationMarker != null && currentPoint != null) {
            activity.locationMarker.setPosition(currentPoint);
        }
    }

    @Override
    public void onCancel() {
        if (activity.locationMarker != null && currentPoint != null) {
            activity.locationMarker.setPosition(currentPoint);
        }
    }

    /**
     * Set by the caller before the animation; while it or the marker is null, nothing moves.
     */
    LatLng currentPoint;
    final RouteActivity activity;

    RouteMapCallback(RouteActivity activity) {
        this.activity = activity;
    }
}

/*
 * Stand-in for AMap map SDK's PolylineOptions: what AMap.addPolyline makes a line from (the
 * stand-in map draws nothing).
 */
package com.amap.api.maps.model;

public final class PolylineOptions {

    /**
     * Points, color and width are dropped here, unlike the SDK.
     */
    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }
}

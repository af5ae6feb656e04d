/*
 * Stand-in for AMap map SDK's BitmapDescriptor: the icon of a marker, kept as its resource id
 * (the stand-in map draws nothing).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

/*
 * Stand-in for AMap map SDK's BitmapDescriptor: the icon of a marker (the stand-in map draws
 * nothing).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}

/*
 * Stand-in for AMap map SDK's BitmapDescriptorFactory: makes marker icons from drawable resources.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    /**
     * The resource is ignored; the SDK loads its bitmap.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}

/*
 * Stand-in for AMap map SDK's Marker: a point on the stand-in map, which keeps its position and
 * draws nothing. A marker set by pixels stays at that screen point, so its position
 * follows the camera until it is set by LatLng again.
 */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Marker {
    private final AMap map;
    private final List<Marker> owner;
    private LatLng position;
    private Point pixels;

    public Marker(AMap map, List<Marker> owner, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        this.position = options.getPosition();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixels = new Point(x, y);
    }

    public LatLng getPosition() {
        return pixels == null ? position : map.getProjection().fromScreenLocation(pixels);
    }

    /**
     * Ignored here; the SDK shows or hides the marker.
     */
    public void setVisible(boolean visible) {
    }

    public void remove() {
        owner.remove(this);
    }
}

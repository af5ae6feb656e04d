/*
 * Stand-in for AMap map SDK's Projection: converts between map points and the map view's pixels
 * for the current camera, in the Web Mercator projection of 256-pixel tiles.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    static final double TILE = 256;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /** x of the longitude on a world one pixel wide. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** y of the latitude on a world one pixel high. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double size = TILE * Math.pow(2, camera.zoom);
        double x = (worldX(point.longitude) - worldX(camera.target.longitude)) * size + map.width() / 2.0;
        double y = (worldY(point.latitude) - worldY(camera.target.latitude)) * size + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double size = TILE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - map.width() / 2.0) / size;
        double y = worldY(camera.target.latitude) + (point.y - map.height() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }
}

/*
 * Stand-in for AMap map SDK's CameraUpdate: a move of the camera, made by CameraUpdateFactory.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, from the current one on a view of the given size. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target, Float.isNaN(zoom) ? current.zoom : zoom);
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        float fit = current.zoom;
        if (width > 2 * padding && height > 2 * padding) {
            double spanX = Projection.worldX(ne.longitude) - Projection.worldX(sw.longitude);
            double spanY = Projection.worldY(sw.latitude) - Projection.worldY(ne.latitude);
            double scale = Math.min((width - 2 * padding) / Math.max(spanX, 1e-9),
                    (height - 2 * padding) / Math.max(spanY, 1e-9));
            fit = (float) Math.max(3, Math.min(20, Math.log(scale / Projection.TILE) / Math.log(2)));
        }
        return CameraPosition.fromLatLngZoom(centre, fit);
    }
}

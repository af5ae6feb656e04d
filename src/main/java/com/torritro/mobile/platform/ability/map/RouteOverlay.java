package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for route overlays. It tracks each marker and polyline it adds so that removeOverlays
 * can take them off the map. startPoint and endPoint must be set before buildBounds or
 * addEndpointMarkers is called.
 */
public class RouteOverlay {
    protected AMap map;
    protected List<com.amap.api.maps.model.q> markers = new ArrayList();
    protected com.amap.api.maps.model.q startMarker;
    protected com.amap.api.maps.model.q endMarker;
    protected List<com.amap.api.maps.model.ad> polylines = new ArrayList();
    private Bitmap iconBitmap1;
    private Bitmap iconBitmap2;
    private Bitmap iconBitmap3;
    private Bitmap iconBitmap4;
    private Bitmap iconBitmap5;
    private Context context;
    protected boolean visible = true;
    protected LatLng startPoint;
    protected LatLng endPoint;

    public RouteOverlay(Context context) {
        this.context = context;
    }

    /**
     * Null options and null results are skipped, so markers holds only objects returned by the
     * map.
     */
    protected final void addMarker(MarkerOptions markOptions) {
        if (markOptions != null) {
            com.amap.api.maps.model.q marker = this.map.addMarker(markOptions);
            if (marker != null) {
                this.markers.add(marker);
            }
        }

    }

    /**
     * Same rule as addMarker: polylines holds only non-null lines the map returned.
     */
    protected final void addPolyline(PolylineOptions polylineOptions) {
        if (polylineOptions != null) {
            com.amap.api.maps.model.ad polyline = this.map.addPolyline(polylineOptions);
            if (polyline != null) {
                this.polylines.add(polyline);
            }
        }

    }

    /**
     * The bounds cover only the two endpoints, not the path between them. A null endPoint throws
     * here, and zoomToFit catches that.
     */
    protected LatLngBounds buildBounds() {
        com.amap.api.maps.model.p builder = LatLngBounds.builder();
        builder.a(new LatLng(this.startPoint.latitude, this.startPoint.longitude));
        builder.a(new LatLng(this.endPoint.latitude, this.endPoint.longitude));
        return builder.a();
    }
    public void removeOverlays() {
        if (this.startMarker != null) {
            this.startMarker.b();
        }

        if (this.endMarker != null) {
            this.endMarker.b();
        }

        for (com.amap.api.maps.model.q routeMarker : this.markers) {
            routeMarker.b();
        }

        for (com.amap.api.maps.model.ad routeLine : this.polylines) {
            routeLine.a();
        }

        // Each bitmap is nulled after recycle, so repeated calls never recycle the same one twice.
        if (this.iconBitmap1 != null) {
            this.iconBitmap1.recycle();
            this.iconBitmap1 = null;
        }

        if (this.iconBitmap2 != null) {
            this.iconBitmap2.recycle();
            this.iconBitmap2 = null;
        }

        if (this.iconBitmap3 != null) {
            this.iconBitmap3.recycle();
            this.iconBitmap3 = null;
        }

        if (this.iconBitmap4 != null) {
            this.iconBitmap4.recycle();
            this.iconBitmap4 = null;
        }

        if (this.iconBitmap5 != null) {
            this.iconBitmap5.recycle();
            this.iconBitmap5 = null;
        }

    }

    protected final void addEndpointMarkers() {
        this.startMarker = this.map.addMarker(new MarkerOptions()
                .position(this.startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start))
                .title("起点"));
        this.endMarker = this.map.addMarker(new MarkerOptions()
                .position(this.endPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.amap_end))
                .title("终点"));
    }

    public final void zoomToFit() {
        // If the map or startPoint is unset, this does nothing. Any failure while building the
        // bounds or moving the camera is logged and swallowed.
        if (this.startPoint != null && this.map != null) {
            try {
                LatLngBounds bounds = this.buildBounds();
                this.map.animateCamera(com.amap.api.maps.x.a(bounds, 100));
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

    protected float getZoomLevel() {
        return 18.0F;
    }

    /**
     * Only the markers list is touched here. startMarker, endMarker and the polylines are left as
     * they are.
     */
    public final void hideOverlays() {
        try {
            this.visible = false;
            if (this.markers != null && this.markers.size() > 0) {
                for(int i = 0; i < this.markers.size(); ++i) {
                    this.markers.get(i).a(false);
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

}

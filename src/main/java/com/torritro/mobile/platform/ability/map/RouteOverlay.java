/*
 * Draws one route on an AMap map. It tracks every marker and polyline it adds so removeOverlays
 * can remove them later, and it keeps the start and end points for the endpoint markers and the
 * camera fit. The constructor stores only the context, so map, startPoint and endPoint must be set
 * before addMarker, addPolyline, addEndpointMarkers or zoomToFit run. The drawing helpers register
 * what they add, and zoomToFit frames the two endpoints.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.R;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    protected AMap map;
    protected List<Marker> markers = new ArrayList();
    protected Marker startMarker;
    protected Marker endMarker;
    protected List<Polyline> polylines = new ArrayList();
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
     * Null options and a null returned marker are both skipped, so markers holds only markers that
     * the map actually returned.
     */
    protected final void addMarker(MarkerOptions markOptions) {
        if (markOptions != null) {
            Marker marker = this.map.addMarker(markOptions);
            if (marker != null) {
                this.markers.add(marker);
            }
        }

    }

    protected final void addPolyline(PolylineOptions polylineOptions) {
        if (polylineOptions != null) {
            Polyline polyline = this.map.addPolyline(polylineOptions);
            if (polyline != null) {
                this.polylines.add(polyline);
            }
        }

    }

    /**
     * The bounds include only the two endpoints. For example, start (39.9, 116.3) and end (40.0,
     * 116.4) give exactly that box, whatever shape the path takes between them.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(this.startPoint.latitude, this.startPoint.longitude));
        builder.include(new LatLng(this.endPoint.latitude, this.endPoint.longitude));
        return builder.build();
    }
    /**
     * Removes the two endpoint markers, every tracked marker and polyline, and recycles the cached
     * bitmaps. The lists themselves are not emptied, so a later call calls remove on the same
     * items again.
     */
    public void removeOverlays() {
        if (this.startMarker != null) {
            this.startMarker.remove();
        }

        if (this.endMarker != null) {
            this.endMarker.remove();
        }

        for (Marker routeMarker : this.markers) {
            routeMarker.remove();
        }

        for (Polyline routeLine : this.polylines) {
            routeLine.remove();
        }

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

    /**
     * Needs startPoint and endPoint to be set. These markers are kept in their own fields rather
     * than in markers, and removeOverlays removes them separately.
     */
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
        if (this.startPoint != null && this.map != null) {
            try {
                // A null endPoint throws inside buildBounds. That failure, like any other, is
                // caught and printed, so the camera simply does not move.
                LatLngBounds bounds = this.buildBounds();
                // 100 is the padding, in pixels, kept around the bounds.
                this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

    /**
     * A fixed zoom of 18 that subclasses may override.
     */
    protected float getZoomLevel() {
        return 18.0F;
    }

    /**
     * Clears the visible flag and hides only the markers in the markers list. The endpoint markers
     * and the polylines stay visible.
     */
    public final void hideOverlays() {
        try {
            this.visible = false;
            if (this.markers != null && this.markers.size() > 0) {
                for(int i = 0; i < this.markers.size(); ++i) {
                    this.markers.get(i).setVisible(false);
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

}

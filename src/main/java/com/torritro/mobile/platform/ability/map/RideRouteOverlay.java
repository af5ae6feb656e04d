/*
 * Draws a ride path on an AMap map as one polyline with a ride marker at the start of each step,
 * in the same way as DrivingRouteOverlay but with its own icon and colour. The constructor fills
 * the map and endpoint fields inherited from RouteOverlay, and drawRoute hands the markers and the
 * line to that class.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.CoordinateUtils;

import java.util.List;

/**
 * Description : 骑行路线图层类。
 */
public final class RideRouteOverlay extends RouteOverlay {
    private RidePath ridePath;
    private BitmapDescriptor markerIcon = null;

    public RideRouteOverlay(Context context, AMap amap, RidePath ridePath,
                               LatLonPoint start, LatLonPoint target) {
        super(context);
        this.map = amap;
        this.ridePath = ridePath;
        startPoint = CoordinateUtils.toLatLng(start);
        endPoint = CoordinateUtils.toLatLng(target);
    }

    /**
     * 绘制路线：起点、每一路段的折线、终点连成一条线，每一路段起点一个标记。
     */
    public void drawRoute() {
        // Decoded once and reused for all step markers of this overlay.
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_ride);
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.parseColor("#f2a33a")).width(getZoomLevel());
        try {
            List<RideStep> steps = ridePath.getSteps();
            // Points go start, then each step's polyline in order, then end, making one continuous
            // line.
            polylineOptions.add(startPoint);
            for (RideStep step : steps) {
                addMarker(new MarkerOptions()
                        .position(CoordinateUtils.toLatLng(step.getPolyline().get(0)))
                        .title("方向:" + step.getAction() + "\n" + "道路:" + step.getRoad())
                        .snippet(step.getInstruction())
                        .visible(visible)
                        .anchor(0.5f, 0.5f)
                        .icon(markerIcon));
                polylineOptions.addAll(CoordinateUtils.toLatLngList(step.getPolyline()));
            }
            polylineOptions.add(endPoint);
            addEndpointMarkers();
            addPolyline(polylineOptions);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

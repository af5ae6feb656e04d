/*
 * Draws a driving route on an AMap map as one polyline with a car marker at the start of each
 * step. The constructor fills the map and endpoint fields inherited from RouteOverlay. drawRoute,
 * called after construction, then passes every marker and the finished line to that class's add
 * methods.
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
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.CoordinateUtils;

import java.util.List;

/**
 * Description : 驾车路线图层类。
 */
public final class DrivingRouteOverlay extends RouteOverlay {
    private DrivePath drivePath;
    /**
     * Set by the caller before drawRoute. Colouring by the route service's traffic states is not
     * drawn: the line keeps one colour.
     */
    public boolean showTraffic;
    private BitmapDescriptor markerIcon = null;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                               LatLonPoint start, LatLonPoint target) {
        super(context);
        this.map = amap;
        this.drivePath = drivePath;
        startPoint = CoordinateUtils.toLatLng(start);
        endPoint = CoordinateUtils.toLatLng(target);
    }

    /**
     * 绘制路线：起点、每一路段的折线、终点连成一条线，每一路段起点一个标记。
     */
    public void drawRoute() {
        // The icon is decoded once per overlay and reused for every step marker, including on
        // later drawRoute calls.
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_car);
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.parseColor("#537edc")).width(getZoomLevel());
        try {
            List<DriveStep> steps = drivePath.getSteps();
            // The line runs from the start point, through each step's points in order, to the end
            // point, so the searched endpoints are joined to the steps by straight segments.
            polylineOptions.add(startPoint);
            for (DriveStep step : steps) {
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

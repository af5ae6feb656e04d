/*
 * Draws a walking route on an AMap map: a green polyline from the start point through every step's
 * points to the end point, a marker with direction and road text at the start of each step, and
 * the endpoint markers. The map, the two points, the visibility flag and the drawing helpers all
 * come from RouteOverlay.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.CoordinateUtils;

import java.util.List;

/**
 * Description : 步行路线图层类。
 */
public final class WalkRouteOverlay extends RouteOverlay {
    private WalkPath walkPath;
    private PolylineOptions polylineOptions;
    private BitmapDescriptor markerIcon = null;

    /**
     * 构造walkrouteoverlay。
     * @param context 上下文
     * @param amap 高德地图
     * @param walkPath 路径
     * @param start 启动点
     * @param end 结束点
     */
    public WalkRouteOverlay(Context context, AMap amap, WalkPath walkPath,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        this.map = amap;
        this.walkPath = walkPath;
        startPoint = CoordinateUtils.toLatLng(start);
        endPoint = CoordinateUtils.toLatLng(end);
    }

    /**
     * 绘制路线。
     */
    public void drawRoute() {
        // The walking icon is loaded once and reused for all step markers and for later redraws.
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_man);
        }
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        // The line width is taken from getZoomLevel().
        polylineOptions.color(Color.parseColor("#6db74d")).width(getZoomLevel());

        try {
            List<WalkStep> walkSteps = walkPath.getSteps();
            polylineOptions.add(startPoint);
            for (int i = 0; i < walkSteps.size(); i++) {
                WalkStep walkStep = walkSteps.get(i);
                // Each step's marker sits on the first point of that step's polyline.
                LatLng latlng = CoordinateUtils.toLatLng(walkStep.getPolyline().get(0));

                addMarker(new MarkerOptions()
                    .position(latlng)
                    .title("方向:" + walkStep.getAction() + "\n" + "道路:" + walkStep.getRoad())
                    .snippet(walkStep.getInstruction())
                    .visible(visible)
                    .anchor(0.5f, 0.5f)
                    .icon(markerIcon));

                List<LatLng> latLngList = CoordinateUtils.toLatLngList(walkStep.getPolyline());
                // All of the step's points are appended, so consecutive steps join into one line
                // between startPoint and endPoint.
                polylineOptions.addAll(latLngList);
            }
            polylineOptions.add(endPoint);
            addEndpointMarkers();
            addPolyline(polylineOptions);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

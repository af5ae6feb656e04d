/*
 * Converts AMap search points into map LatLng values, either one point or a whole list in the same
 * order.
 */
package com.torritro.mobile.platform.ability.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 搜索坐标(LatLonPoint)转地图坐标(LatLng)。
 */
public final class CoordinateUtils {

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // An empty list gives an empty list, while a null list throws NullPointerException here.
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }
}

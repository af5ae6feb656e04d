/*
 * Stand-in for AMap navigation SDK's AMapNaviPath: one route AMapNavi computed, as its points, with
 * its length (metres, from the coordinates) and time (seconds, at the mode's speed).
 */
package com.amap.api.navi.model;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class AMapNaviPath {
    private final String labels;
    private final List<NaviLatLng> coords;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(String labels, List<NaviLatLng> coords, double metresPerSecond) {
        this.labels = labels;
        this.coords = coords;
        double length = 0;
        float[] result = new float[1];
        for (int i = 1; i < coords.size(); i++) {
            Location.distanceBetween(coords.get(i - 1).getLatitude(), coords.get(i - 1).getLongitude(),
                    coords.get(i).getLatitude(), coords.get(i).getLongitude(), result);
            length += result[0];
        }
        this.allLength = (int) Math.round(length);
        this.allTime = (int) Math.round(length / metresPerSecond);
    }

    public String getLabels() {
        return labels;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public LatLngBounds getBoundsForPath() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (NaviLatLng point : coords) {
            builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return builder.build();
    }
}

/*
 * Stand-in for AMap search SDK's BusStationItem: a bus stop (a place of the stand-in's place list).
 */
package com.amap.api.services.busline;

import java.io.Serializable;

public class BusStationItem implements Serializable {
    private final String busStationName;

    public BusStationItem(String busStationName) {
        this.busStationName = busStationName;
    }

    public String getBusStationName() {
        return busStationName;
    }
}

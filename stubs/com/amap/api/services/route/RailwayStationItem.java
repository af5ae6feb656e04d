/*
 * Stand-in for AMap search SDK's RailwayStationItem: a station of a RouteRailwayItem.
 */
package com.amap.api.services.route;

import java.io.Serializable;

public class RailwayStationItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}

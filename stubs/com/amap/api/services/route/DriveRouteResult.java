/*
 * Stand-in for AMap search SDK's DriveRouteResult: the drive paths RouteSearch computed.
 */
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult {
    List<DrivePath> paths;
    float taxiCost;

    public List<DrivePath> getPaths() {
        return paths;
    }

    /** Taxi fare in yuan for the first path. */
    public float getTaxiCost() {
        return taxiCost;
    }
}

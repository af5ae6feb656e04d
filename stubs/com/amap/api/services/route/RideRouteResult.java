/*
 * Stand-in for AMap search SDK's RideRouteResult: the ride paths RouteSearch computed.
 */
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult extends RouteResult {
    List<RidePath> paths;

    public List<RidePath> getPaths() {
        return paths;
    }
}

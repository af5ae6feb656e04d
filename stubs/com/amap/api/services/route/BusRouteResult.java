/*
 * Stand-in for AMap search SDK's BusRouteResult: the bus paths RouteSearch computed.
 */
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult extends RouteResult {
    List<BusPath> paths;

    public List<BusPath> getPaths() {
        return paths;
    }
}

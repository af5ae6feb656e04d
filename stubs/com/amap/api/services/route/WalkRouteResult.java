/*
 * Stand-in for AMap search SDK's WalkRouteResult: the walk paths RouteSearch computed.
 */
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult extends RouteResult {
    List<WalkPath> paths;

    public List<WalkPath> getPaths() {
        return paths;
    }
}

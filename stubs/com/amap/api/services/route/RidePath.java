/*
 * Stand-in for AMap search SDK's RidePath: a ride route computed by RouteSearch, as its steps.
 */
package com.amap.api.services.route;

import java.util.List;

public class RidePath extends Path {
    List<RideStep> steps;

    public List<RideStep> getSteps() {
        return steps;
    }
}

/*
 * Stand-in for AMap search SDK's BusPath: one bus plan computed by RouteSearch (walk, ride a line,
 * walk).
 */
package com.amap.api.services.route;

import java.util.List;

public class BusPath extends Path {
    List<BusStep> steps;
    float walkDistance;

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }
}

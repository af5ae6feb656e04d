/*
 * Stand-in for AMap search SDK's WalkPath: a walk route computed by RouteSearch, as its steps.
 */
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends Path {
    List<WalkStep> steps;

    public List<WalkStep> getSteps() {
        return steps;
    }
}

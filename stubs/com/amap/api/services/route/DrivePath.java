/*
 * Stand-in for AMap search SDK's DrivePath: a drive route computed by RouteSearch, as its steps.
 */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath extends Path {
    List<DriveStep> steps;

    public List<DriveStep> getSteps() {
        return steps;
    }
}

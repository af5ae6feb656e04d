/*
 * Stand-in for AMap search SDK's Path: the length (metres) and time (seconds) of a route.
 */
package com.amap.api.services.route;

import java.io.Serializable;

public class Path implements Serializable {
    float distance;
    long duration;

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}

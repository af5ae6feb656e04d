/*
 * Part of the AMap search stand-in (no class of the SDK): what WalkStep, RideStep and DriveStep
 * share, one straight stretch of a computed route.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

abstract class Step implements Serializable {
    private String instruction = "";
    private String action = "";
    private String road = "";
    private float distance;
    private float duration;
    private List<LatLonPoint> polyline = new ArrayList<>();

    void set(String instruction, String action, float distance, float duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.action = action;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    /** The turn at the end of this step ("左转", "右转", ...); empty on the last step. */
    public String getAction() {
        return action;
    }

    /** Empty: the stand-in knows no road names. */
    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}

/*
 * Stand-in for AMap search SDK's RouteRailwayItem: a train ride of a bus step. The stand-in's place
 * list has no railways, so RouteSearch never makes one (BusStep.getRailway() is null).
 */
package com.amap.api.services.route;

import java.io.Serializable;

public class RouteRailwayItem implements Serializable {
    private String trip;
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;

    public String getTrip() {
        return trip;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }
}

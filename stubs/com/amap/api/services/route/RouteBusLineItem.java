/*
 * Stand-in for AMap search SDK's RouteBusLineItem: the ride on one bus line of a bus step, from the
 * departure stop past the passed stops to the arrival stop.
 */
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

import java.io.Serializable;
import java.util.List;

public class RouteBusLineItem implements Serializable {
    private final String busLineName;
    private final BusStationItem departure;
    private final BusStationItem arrival;
    private final List<BusStationItem> passStations;
    private final float duration;

    RouteBusLineItem(String busLineName, BusStationItem departure, BusStationItem arrival,
                     List<BusStationItem> passStations, float duration) {
        this.busLineName = busLineName;
        this.departure = departure;
        this.arrival = arrival;
        this.passStations = passStations;
        this.duration = duration;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return departure;
    }

    public BusStationItem getArrivalBusStation() {
        return arrival;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public float getDuration() {
        return duration;
    }
}

/*
 * Stand-in for AMap search SDK's GeocodeAddress: one place found for a geocode query.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

public class GeocodeAddress {
    private final PlaceTable.Place place;

    GeocodeAddress(PlaceTable.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return place.point;
    }
}

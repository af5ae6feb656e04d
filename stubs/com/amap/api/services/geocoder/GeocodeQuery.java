/*
 * Stand-in for AMap search SDK's GeocodeQuery: the address (and city) to find coordinates for.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}

/*
 * Stand-in for AMap search SDK's Tip: one input tip, a place of the stand-in's place list.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

public class Tip {
    private final PlaceTable.Place place;

    Tip(PlaceTable.Place place) {
        this.place = place;
    }

    public String getName() {
        return place.name;
    }

    /** The address after the district, as "颐和园路5号". */
    public String getAddress() {
        return place.address.substring(place.address.indexOf(place.district) + place.district.length());
    }

    /** Province, city and district, as "北京市东城区". */
    public String getDistrict() {
        return place.province.equals(place.city) ? place.city + place.district
                : place.province + place.city + place.district;
    }

    public LatLonPoint getPoint() {
        return place.point;
    }
}

/*
 * Stand-in for AMap search SDK's RegeocodeAddress: the address of a point (that of the nearest place
 * of the stand-in's place list, empty when none is near) and the places around it.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final PlaceTable.Place place;
    private final List<PoiItem> pois;

    RegeocodeAddress(PlaceTable.Place place, List<PoiItem> pois) {
        this.place = place;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return place == null ? "" : place.address;
    }

    public String getProvince() {
        return place == null ? "" : place.province;
    }

    public String getCity() {
        return place == null ? "" : place.city;
    }

    public String getDistrict() {
        return place == null ? "" : place.district;
    }

    public String getAdCode() {
        return place == null ? "" : place.adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}

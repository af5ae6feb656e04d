/*
 * Stand-in for AMap search SDK's GeocodeSearch (AMap's geocoding server cannot be reached here).
 * Geocoding finds the places of the stand-in's place list (PlaceTable) whose name or address holds
 * the name, or whose name the name holds, in the query's city; an empty list when none. Regeocoding
 * gives the nearest place's address and the places within the query's radius, nearest first.
 * Results reach the listener on the main thread with code 1000, or null with 1901 for a query
 * without a name or point.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        // The lookup itself runs on the main thread inside the posted runnable, and the answer
        // comes on a later turn of the main loop; AMap's GeocodeSearch does its query off the main
        // thread and only hands the result back to it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                if (query != null && query.locationName != null && !query.locationName.trim().isEmpty()) {
                    List<GeocodeAddress> addresses = new ArrayList<>();
                    for (PlaceTable.Place place : PlaceTable.find(query.locationName, query.city)) {
                        addresses.add(new GeocodeAddress(place));
                    }
                    result = new GeocodeResult(addresses);
                }
                if (listener != null) {
                    listener.onGeocodeSearched(result, result == null ? 1901 : 1000);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                if (query != null && query.point != null) {
                    List<PoiItem> pois = new ArrayList<>();
                    for (PlaceTable.Place place : PlaceTable.near(query.point, query.radius)) {
                        pois.add(place.toPoiItem());
                    }
                    result = new RegeocodeResult(new RegeocodeAddress(pois));
                }
                if (listener != null) {
                    listener.onRegeocodeSearched(result, result == null ? 1901 : 1000);
                }
            }
        });
    }
}

/*
 * Stand-in for AMap search SDK's PoiSearch (AMap's POI server cannot be reached here): searches the
 * stand-in's place list (PlaceTable). With a bound, the places within its radius whose name or
 * address holds the keyword (any place for an empty keyword), nearest first with their distance;
 * without one, the keyword's places in the query's city. The result reaches the listener on the
 * main thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;

        /** The category narrows nothing: the stand-in's places have none. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> pois = new ArrayList<>();
                List<PlaceTable.Place> named = PlaceTable.find(query.keyword, bound == null ? query.city : null);
                if (bound == null) {
                    for (PlaceTable.Place place : named) {
                        pois.add(place.toPoiItem());
                    }
                } else {
                    boolean anyName = query.keyword == null || query.keyword.trim().isEmpty();
                    for (PlaceTable.Place place : PlaceTable.near(bound.center, bound.radius)) {
                        if (anyName || named.contains(place)) {
                            PoiItem item = place.toPoiItem();
                            item.setDistance((int) Math.round(PlaceTable.distance(bound.center, place.point)));
                            pois.add(item);
                        }
                    }
                }
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), 1000);
                }
            }
        });
    }
}

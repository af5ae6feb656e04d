/*
 * Receives AMap geocode results for GeocodeHandler and answers the JS callback stored on that
 * handler's adapter. Only forward geocoding is handled; the reverse-geocode callback does nothing.
 * Each branch replies once: code "0" with longitude and latitude on success, or code "1"
 * otherwise.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final GeocodeHandler handler;

    GeocodeListener(GeocodeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only rCode 1000 counts as success. Any other code gets the code "1" reply.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used. For example, two results for an ambiguous address
                // still yield one longitude and latitude pair.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double longitude = address.getLatLonPoint().getLongitude();
                double latitude = address.getLatLonPoint().getLatitude();
                StringBuilder bufferMsg = new StringBuilder();
                bufferMsg.append("经纬度值:").append(longitude).append(latitude);
                if (address != null) {

                    JSONObject responeData = new JSONObject();
                    JSONObject data = new JSONObject();
                    data.put("longitude", longitude);
                    data.put("latitude", latitude);
                    data.put("code", "0");
                    responeData.put("data", data);
                    this.handler.adapter.callback.onResponse(responeData.toJSONString());
                }
            } else {
                // A successful search with a null result or an empty address list is reported the
                // same as a failed search.
                JSONObject responeData = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("code", "1");
                responeData.put("data", data);
                this.handler.adapter.callback.onResponse(responeData.toJSONString());
            }
        } else {
            JSONObject responeData = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("code", "1");
            responeData.put("data", data);
            this.handler.adapter.callback.onResponse(responeData.toJSONString());
        }
    }
}

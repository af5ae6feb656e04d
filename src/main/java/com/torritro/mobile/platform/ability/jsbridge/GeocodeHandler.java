/*
 * Converts an address within a city into coordinates with the AMap geocoder. The address and city
 * come from the params addressname and cityname. The query runs asynchronously, and its result
 * goes to GeocodeListener. That listener reaches this handler's adapter to answer the stored
 * callback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;

class GeocodeHandler implements JsHandler {
    final JsMethodAdapter adapter;

    GeocodeHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;
            this.adapter.params = JSONObject.parseObject(messageJson).getJSONObject("params");
            GeocodeSearch geocodeSearch = new GeocodeSearch(this.adapter.webView.context);
            GeocodeQuery query = new GeocodeQuery(this.adapter.params.getString("addressname"), this.adapter.params.getString("cityname"));
            geocodeSearch.getFromLocationNameAsyn(query);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
        } catch (Exception e) {
            // Failures before the query is sent are only printed, and JS gets no reply.
            e.printStackTrace();
        }
    }
}

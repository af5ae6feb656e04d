package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.geocoder.GeocodeAddress;

class GeocodeListener implements com.amap.api.services.geocoder.f {
    final GeocodeHandler handler;

    GeocodeListener(GeocodeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(com.amap.api.services.geocoder.i geocodeResult, int rCode) {
    }

    @Override
    public void a(com.amap.api.services.geocoder.e result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.a() != null && result.a().size() > 0) {
                GeocodeAddress address = (GeocodeAddress) result.a().get(0);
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

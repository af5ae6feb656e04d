/*
 * Builds the IP reply from the publicIp a fetch left on the adapter plus a fresh local IP lookup.
 * It sends both as netip and localip through the stored callback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

class NetIpReportRunnable implements Runnable {
    final JsMethodAdapter adapter;

    NetIpReportRunnable(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            JSONObject responeData = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("netip", this.adapter.publicIp);
            data.put("localip", DeviceInfoUtils.getLocalIpAddress());
            responeData.put("data", data);
            this.adapter.callback.onResponse(responeData.toJSONString());
        } catch (Exception e) {

        }
    }
}

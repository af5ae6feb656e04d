/*
 * Sends the current network type, as given by DeviceInfoUtils.getNetworkType, to the page as
 * data.getCurrentNetType.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

/**
 * 获取当前网络类型
 */
class NetTypeHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    NetTypeHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        // The request data is not read, so any params are ignored.
        JSONObject json = new JSONObject();
        JSONObject json_data = new JSONObject();
        // This is the same call the device-info handler uses for phonenetype.
        json_data.put("getCurrentNetType", DeviceInfoUtils.getNetworkType(adapter.webView.context));
        json.put("data", json_data);
        callback.onResponse(json.toJSONString());
    }
}

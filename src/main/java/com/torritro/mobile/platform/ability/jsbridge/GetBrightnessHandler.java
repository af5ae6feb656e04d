/*
 * Reads the system screen brightness through the host activity and sends it to the page as
 * data.SystemBrightness.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

/**
 * 屏幕亮度获取
 */
class GetBrightnessHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    GetBrightnessHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        JSONObject json = new JSONObject();
        JSONObject json_data = new JSONObject();
        // The web view's context must be an Activity, or the cast throws; the request data is
        // never read.
        int system_brightness = DeviceInfoUtils.getScreenBrightness((Activity) adapter.webView.context);
        json_data.put("SystemBrightness", system_brightness);
        json.put("data", json_data);
        callback.onResponse(json.toJSONString());
    }
}

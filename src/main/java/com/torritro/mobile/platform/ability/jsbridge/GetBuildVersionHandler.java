/*
 * Sends the Android release string to the page as data.BuildVersion, and ignores the request data.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * 获取 build versin
 */
class GetBuildVersionHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    GetBuildVersionHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        JSONObject json = new JSONObject();
        JSONObject json_data = new JSONObject();
        // This is the user-visible release name, not the numeric SDK level.
        json_data.put("BuildVersion", Build.VERSION.RELEASE);
        json.put("data", json_data);
        callback.onResponse(json.toJSONString());
    }
}

/*
 * Reports whether the screen is in landscape as {"data":{"isLandscape":bool}}, using the
 * RxDeviceTool orientation checks on the WebView's context.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtools.RxDeviceTool;

/**
 * 获取当前屏幕
 */
class GetOrientation implements JsHandler{

    final JsMethodAdapter adapter;

    GetOrientation(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {

        adapter.responseCallback = responseCallback;
        JSONObject json = new JSONObject();
        JSONObject dataJSON = new JSONObject();

        // When neither landscape nor portrait is detected, data is sent as an empty object without
        // the isLandscape key.
        if (RxDeviceTool.isLandscape(adapter.webView.context)) {
            //横屏
            dataJSON.put("isLandscape", true);
        } else if (RxDeviceTool.isPortrait(adapter.webView.context)) {
            //竖屏
            dataJSON.put("isLandscape", false);
        }
        json.put("data", dataJSON);

        String jsons = json.toJSONString();

        adapter.responseCallback.onResponse(jsons);

    }

}

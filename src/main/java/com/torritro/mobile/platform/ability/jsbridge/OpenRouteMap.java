/*
 * Opens GMapActivity for route navigation. It copies the start and end coordinates and the route
 * type from params into the Intent extras under the same key names. The page gets no response.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.map.GMapActivity;

/**
 * 路线导航
 */
class OpenRouteMap implements JsHandler{

    final JsMethodAdapter adapter;

    OpenRouteMap(JsMethodAdapter adapter){
        this.adapter = adapter;

    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        try{
            adapter.responseCallback = responseCallback;
            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            Intent intent = new Intent(adapter.webView.context, GMapActivity.class);
            Bundle bundle = new Bundle();

            // getDoubleValue and getIntValue give 0 for absent keys, so a missing coordinate
            // becomes 0.0 rather than an error.
            bundle.putDouble("startlatitude", adapter.params.getDoubleValue("startlatitude"));
            bundle.putDouble("startlongitude", adapter.params.getDoubleValue("startlongitude"));

            bundle.putDouble("endlatitude", adapter.params.getDoubleValue("endlatitude")); //目的地纬度
            bundle.putDouble("endlongitude", adapter.params.getDoubleValue("endlongitude")); //目的地经度

            bundle.putInt("Routetype",adapter.params.getIntValue("Routetype"));  //导航类型

            // The launch treats the WebView context as an Activity. A failure there, or in
            // parsing, is only printed.
            intent.putExtras(bundle);
            ((Activity) adapter.webView.context).startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
            String s = e.toString();
        }
    }

}

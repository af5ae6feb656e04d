/*
 * Returns selected string extras of the Intent that started the hosting Activity.
 * params.parameters names one key, or several keys separated by commas. Each key is answered under
 * the same name inside {"data":{...}}.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * 获取跳转传入参数
 */
class GetIntentParams implements JsHandler{

    final JsMethodAdapter adapter;

    GetIntentParams(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        adapter.responseCallback = responseCallback;
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        // The WebView's context must be an Activity, or this cast throws before any reply.
        Intent intent = ((Activity) adapter.webView.context).getIntent();
        Bundle extras = intent.getExtras();

        JSONObject json = new JSONObject();
        JSONObject dataJSON = new JSONObject();
        String parameters = adapter.params.getString("parameters"); //获取的参数值
        try {
            // Example: "id,name" is split into id and name, and each is looked up with
            // extras.getString.
            if (parameters.contains(",")) {
                String[] keys = parameters.split(",");
                for (int i = 0; i < keys.length; i++) {
                    dataJSON.put(keys[i], extras.getString(keys[i]));
                }

            } else {
                dataJSON.put(parameters, extras.getString(parameters));

            }
        }catch (Exception e){
        }
        // If extras is null, or parameters is missing, the exception above is swallowed and
        // whatever was collected is still sent.
        json.put("data", dataJSON);

        String jsons = json.toJSONString();

        adapter.responseCallback.onResponse(jsons);
    }

}

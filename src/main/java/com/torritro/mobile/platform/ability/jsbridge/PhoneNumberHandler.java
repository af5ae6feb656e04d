/*
 * Returns the device's line-1 phone number to JS, read through RxDeviceTool, with any +86 prefix
 * removed.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtools.RxDeviceTool;

class PhoneNumberHandler implements JsHandler {
    final JsMethodAdapter adapter;

    PhoneNumberHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;
            String phoneNum = RxDeviceTool.getLine1Number(this.adapter.webView.context);

            JSONObject responeData = new JSONObject();
            JSONObject data = new JSONObject();
            // Every +86 occurrence is stripped, e.g. +86XXXXXXXXXXX becomes XXXXXXXXXXX. Numbers
            // without it pass through unchanged.
            if (phoneNum.contains("+86")) {
                data.put("LocalPhoneNumber ", phoneNum.replace("+86", ""));
            } else {
                data.put("LocalPhoneNumber ", phoneNum);
            }
            responeData.put("data", data);
            this.adapter.callback.onResponse(responeData.toJSONString());
        } catch (Exception e) {
            // A null number makes contains throw and lands here. Like other failures, it shows a
            // short toast and sends no reply.
            e.printStackTrace();
            Toast.makeText(this.adapter.webView.context, "获取手机号失败！", Toast.LENGTH_SHORT).show();
        }
    }
}

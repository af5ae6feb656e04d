/*
 * Reports this app's own version to JS. It reads package info from the web view's context through
 * AppVersionUtils and replies with versioncode and versionName inside a data object.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.AppVersionUtils;

class LocalVersionHandler implements JsHandler {
    final JsMethodAdapter adapter;

    LocalVersionHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;

            PackageInfo packageInfo = AppVersionUtils.getPackageInfo(this.adapter.webView.context);
            JSONObject responeData = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("versioncode", packageInfo.versionCode);
            data.put("versionName", packageInfo.versionName);

            responeData.put("data", data);
            this.adapter.callback.onResponse(responeData.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a null package info, only a long toast is shown, and the
            // callback gets no reply.
            Toast.makeText(this.adapter.webView.context, "版本信息获取失败!", Toast.LENGTH_LONG).show();
        }
    }
}

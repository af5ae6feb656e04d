/*
 * Tells JS whether another package is installed and what version it has. The package name comes
 * from the params key packagename. DeviceInfoUtils supplies the package info and the installed
 * check. The reply carries versioncode, versionName and isinstall. Any failure gets both a long
 * toast and a reply with code "1", so JS hears back unless sending the reply itself fails.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

class PackageVersionHandler implements JsHandler {
    final JsMethodAdapter adapter;

    PackageVersionHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;

            JSONObject jsonObj = JSONObject.parseObject(messageJson);
            this.adapter.params = jsonObj.getJSONObject("params");
            String packName = this.adapter.params.getString("packagename");
            PackageInfo packageInfo = DeviceInfoUtils.getPackageInfo(this.adapter.webView.context, packName);
            JSONObject responeData = new JSONObject();
            JSONObject data = new JSONObject();
            // If getPackageInfo returns null, these reads throw, and the catch sends the code "1"
            // reply instead.
            data.put("versioncode", packageInfo.versionCode);
            data.put("versionName", packageInfo.versionName);

            // isinstall is the string "1" when the package is installed and "2" when it is not.
            if (DeviceInfoUtils.isPackageInstalled(this.adapter.webView.context, this.adapter.params.getString("packagename"))) {
                data.put("isinstall", "1");
            } else {
                data.put("isinstall", "2");
            }

            responeData.put("data", data);
            this.adapter.callback.onResponse(responeData.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.adapter.webView.context, "版本信息获取失败!", Toast.LENGTH_LONG).show();
            JSONObject data = new JSONObject();
            data.put("code", "1");
            JSONObject responeData = new JSONObject();
            responeData.put("data", data);
            this.adapter.callback.onResponse(responeData.toJSONString());
        }
    }
}

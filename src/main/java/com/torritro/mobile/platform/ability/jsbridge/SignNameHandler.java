/*
 * Starts signature capture for the page. It stores the caller's callback and params on the shared
 * adapter and reserves a file path under mplat/image, built from the "signPicName" parameter and
 * the current time. It then opens SignNameActivity for a result. No reply is sent here;
 * adapter.callback and adapter.signPicPath are left for the result handling.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.torritro.mobile.platform.ability.qrcode.SignNameActivity;

import java.io.File;

/**
 * 获取签名
 */
class SignNameHandler implements JsHandler {

    final JsMethodAdapter adapter;

    SignNameHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        adapter.callback = jsCallback;
        adapter.params = com.alibaba.fastjson.JSONObject.parseObject(messageJson).getJSONObject("params");

        File imageFile = new File(Environment.getExternalStorageDirectory() + "//mplat/image/");
        // 如果目录不存在，创建目录
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        // e.g. signPicName "a" gives a path ending in /mplat/image/a_<millis>.jpg, where the time
        // keeps repeated signatures apart.
        adapter.signPicPath = imageFile.getAbsolutePath() + "/" + adapter.params.getString("signPicName") + "_" + System.currentTimeMillis() + ".jpg";
        Intent signIntent = new Intent(adapter.webView.getContext(), SignNameActivity.class);
        ((Activity) (adapter.webView.getContext())).startActivityForResult(signIntent, 278);
    }
}

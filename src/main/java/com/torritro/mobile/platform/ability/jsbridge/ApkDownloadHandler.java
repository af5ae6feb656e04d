/*
 * Handles a JS request to download an APK. It stores the callback and params on the shared adapter
 * and reads url, apkname and an optional title. It then opens DownloadDialog with an
 * ApkDownloadCallback tied to this handler.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DownloadDialog;

class ApkDownloadHandler implements JsHandler {
    final JsMethodAdapter adapter;
    private String title;

    ApkDownloadHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;
            this.adapter.params = JSONObject.parseObject(messageJson).getJSONObject("params");
            String url = this.adapter.params.getString("url");
            url = url.replace("$", "/");
            try {
                title = this.adapter.params.getString("title");
            } catch (Exception e) {
                // 标题为可选参数
            }
            DownloadDialog.showDownloadDialog(this.adapter.webView.context, url, this.adapter.params.getString("apkname"), title, new ApkDownloadCallback(this));
        } catch (Exception e) {
            // Any failure, such as missing params or url, gets a long toast and no reply.
            e.printStackTrace();
            Toast.makeText(this.adapter.webView.context, "apk下载安装失败！", Toast.LENGTH_LONG).show();
        }
    }
}

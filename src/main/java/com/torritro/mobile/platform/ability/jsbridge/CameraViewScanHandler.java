/*
 * Opens the camera scanning screen for the page. The callback and params are stored on the shared
 * adapter first. The scan result arrives later in JsMethodAdapter.onActivityResult under request
 * code 199, which replies through that stored callback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.qrcode.CameraViewActivity;

class CameraViewScanHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    CameraViewScanHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            adapter.callback = callback;
            JSONObject params = JSONObject.parseObject(data).getJSONObject("params");
            adapter.params = params;
            Intent intent = new Intent(adapter.webView.context, CameraViewActivity.class);
            ((Activity)adapter.webView.context).startActivityForResult(intent, 199);
        } catch (Exception e) {
            // Data that is not JSON, or a context that is not an Activity, is only logged, and the
            // page then gets no reply.
            ThrowableExtension.printStackTrace(e);
        }
    }
}

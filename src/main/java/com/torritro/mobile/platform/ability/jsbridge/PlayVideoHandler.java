/*
 * Opens VideoPlayerActivity on a path or URL sent by the page, with each '$' turned into '/'. The
 * callback is stored on the adapter but is not answered here, and any exception is only logged.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.qrcode.VideoPlayerActivity;

class PlayVideoHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    PlayVideoHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            adapter.callback = callback;
            JSONObject params = JSONObject.parseObject(data).getJSONObject("params");
            adapter.params = params;
            Intent i = new Intent(adapter.webView.getContext(), VideoPlayerActivity.class);
            // getString returns null for a missing playPath, so replace throws and the player
            // never opens.
            i.putExtra("path", adapter.params.getString("playPath").replace("$", "/"));
            ((Activity) adapter.webView.getContext()).startActivity(i);
            
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

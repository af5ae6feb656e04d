/*
 * Bridge handler that places a call to params.telNum straight away with an ACTION_CALL intent,
 * keeping params and callback on the adapter; the callback is never answered.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

class CallPhoneHandler implements JsHandler {

    final JsMethodAdapter adapter;

    CallPhoneHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        // Parsing runs outside the try, so malformed data throws to the caller instead of showing
        // the toast.
        this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        this.adapter.callback = callback;
        try {
            String phoneNum = this.adapter.params.getString("telNum");
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
            this.adapter.webView.getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the call, such as a SecurityException without call permission,
            // only shows a long toast.
            Toast.makeText(this.adapter.webView.getContext(), "\u8bf7\u6253\u5f00\u62e8\u53f7\u6743\u9650", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Bridge handler that stores the page's params and callback on the shared adapter, then starts a
 * CallLogThread to query the call log off the calling thread.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

class CallLogHandler implements JsHandler {

    final JsMethodAdapter adapter;

    CallLogHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            this.adapter.callback = callback;
            // This must follow the two assignments above, because the CallLogThread constructor
            // copies telNum and the callback from the adapter.
            new CallLogThread(this).start();
        } catch (Exception e) {
            // Any failure here only shows a long toast, such as data that isn't JSON or has no
            // params object, and the callback is never answered.
            Toast.makeText(this.adapter.webView.context, "\u8bf7\u6253\u5f00\u8bbf\u95ee\u901a\u8bdd\u8bb0\u5f55\u6743\u9650\uff01", Toast.LENGTH_LONG).show();
        }
    }
}

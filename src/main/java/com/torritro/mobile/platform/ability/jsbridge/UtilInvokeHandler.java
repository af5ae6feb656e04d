/*
 * Stores the callback on the adapter and passes it, with the web view's context, to
 * CellMonitor.startMonitor. Failures are only printed and get no reply.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.utils.CellMonitor;

class UtilInvokeHandler implements JsHandler {
    final JsMethodAdapter adapter;

    UtilInvokeHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;

            CellMonitor.startMonitor(this.adapter.webView.context, this.adapter.callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

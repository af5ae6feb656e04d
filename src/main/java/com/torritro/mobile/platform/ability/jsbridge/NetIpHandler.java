/*
 * Stores the callback, then starts a new thread for NetIpFetchRunnable, so the public IP lookup
 * does not block this call.
 */
package com.torritro.mobile.platform.ability.jsbridge;

class NetIpHandler implements JsHandler {
    final JsMethodAdapter adapter;

    NetIpHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        this.adapter.callback = jsCallback;
        new Thread(new NetIpFetchRunnable(this)).start();
    }
}

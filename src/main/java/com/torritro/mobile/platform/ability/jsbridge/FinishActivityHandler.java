/*
 * Closes the screen hosting the bridge's WebView when the page asks for it. The cast requires that
 * WebView's context to be an Activity, and no reply is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;

/**
 * 结束当前页面
 */
class FinishActivityHandler implements JsHandler {

    final JsMethodAdapter adapter;

    FinishActivityHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        Activity activity = (Activity) adapter.webView.context;
        activity.finish();
    }
}

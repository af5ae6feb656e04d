/*
 * Steps the web view back one page, or finishes the host activity when there is no history to go
 * back to. No reply is ever sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;

/**
 * 返回
 */
class GoBackHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    GoBackHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        if (adapter.webView.canGoBack()) {
            adapter.webView.goBack();
        } else {
            Activity activity = (Activity) adapter.webView.context;
            activity.finish();
        }
    }
}

/*
 * A ResponseCallback that discards whatever the bridge sends back; the stored activity is held but
 * never read.
 */
package com.torritro.mobile.hft.ui.activity;

import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * WebView空操作方法
 */
class WebViewNoOpCallback implements ResponseCallback {

    final WebViewActivity activity;

    WebViewNoOpCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        /* NoOp */
    }
}

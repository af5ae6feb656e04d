package com.torritro.mobile.platform.ability.jsbridge;

/**
 * WebView空操作方法
 */
class WebViewNoOpCallback implements ResponseCallback2 {

    final WebViewActivity activity;

    WebViewNoOpCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        /* NoOp */
    }
}

/*
 * Keeps every link a WebView is asked to follow inside that WebView. The URL is loaded into the
 * same view, and returning true tells the WebView that the load has been handled.
 */
package com.torritro.mobile.hft.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的跳转留在本页面的 WebView 中打开
 */
class AnotherWebViewClient extends WebViewClient {

    final AnotherWebviewActivity activity;

    AnotherWebViewClient(AnotherWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

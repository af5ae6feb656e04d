/*
 * Web client for WebViewActivity.webView; activity.webView must already be set when this is built.
 * After each page loads, the bridge client runs first, then closeButton is shown only while the
 * WebView has history to go back to.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.torritro.mobile.platform.ability.jsbridge.BridgeWebViewClient;

/**
 * 网页加载的监听：保留 JS 桥的处理（ict:// 消息、桥接脚本、错误页），网页能后退时显示关闭按钮
 */
class WebViewPageClient extends BridgeWebViewClient {

    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        super(activity.webView);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
    }
}

/*
 * Watches a BridgeWebView's page events. On API levels below 23, a title containing "404", "500"
 * or "Error" switches the view to its error page. File-input requests are forwarded to the view's
 * openFileChooserForAndroid5, which then owns the callback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 增加前端网页标题的监听，404、500、error等错误页面的监听，file文件选择的监听
 */
class BridgeChromeClient extends WebChromeClient {

    final BridgeWebView webView;

    BridgeChromeClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // This is a plain substring test on the title, so any title containing one of the three
        // markers matches; from API 23 upward titles are not checked here.
        if (Build.VERSION.SDK_INT < 23 && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
            webView.showErrorPage();  // 如果加载的网页出现错误，则显示加载错误的页面
        }
    }

    //For Android >= 5.0
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.webView.openFileChooserForAndroid5(filePathCallback);
        return true;
    }
}

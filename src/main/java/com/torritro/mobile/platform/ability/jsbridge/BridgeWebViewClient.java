package com.torritro.mobile.platform.ability.jsbridge;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {
    final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected before the queued messages are dispatched, so it is on the page
        // when they arrive.
        if (this.webView.toLoadJs != null) {
            BridgeUtil.webViewLoadLocalJs(view, this.webView.toLoadJs);
        }

        if (this.webView.startupMessage != null) {
            for (BridgeMessage m : this.webView.startupMessage) {
                this.webView.dispatchMessage(m);
            }
            // Clearing the list keeps a later page finish from dispatching the same startup
            // messages again.
            this.webView.startupMessage = null;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        StringBuilder bufferMsg = new StringBuilder();
        bufferMsg.append("onReceivedError--statusCode--").append(errorCode).append("--errorResponse-- ").append(description.toString());
        // Below API 23 this overload is the only error report, so it shows the error page here.
        // From 23 on, the request-based overload decides.
        if (Build.VERSION.SDK_INT < 23) {
            this.webView.showErrorPage();
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        StringBuilder bufferMsg = new StringBuilder();
        bufferMsg.append("WebResourceError--").append(error.toString());

        if (request.isForMainFrame()) { // 仅在主框架请求出错时显示错误页面
            this.webView.showErrorPage();
        }
    }


    @TargetApi(23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        int statusCode = response.getStatusCode();

        StringBuilder bufferMsg = new StringBuilder();
        bufferMsg.append("onReceivedHttpError--statusCode--").append(statusCode).append("--errorResponse-- ").append(response.toString());

        // Only 404 and 500 on the main frame count here. A failed image or script leaves the page
        // as it is.
        if ((404 == statusCode || 500 == statusCode) && request.isForMainFrame()) { // 图片、脚本等子资源出错不替换整个页面
            this.webView.showErrorPage();
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.startsWith("ict://return/")) { // 如果是返回数据
            this.webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith("ict://")) {
            this.webView.flushMessageQueue();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


}

/*
 * Feeds page events from the WebView back into the owning WebViewActivity by writing to its fields
 * and views directly. Titles go to titleText unless the activity already has a title, and progress
 * drives progressBar. File-input requests store the WebView's callback on the activity before
 * calling openImageChooser, so the activity must later deliver or cancel that stored callback.
 * Alerts become toasts and are confirmed at once, while confirms use the default dialog.
 */
package com.torritro.mobile.hft.ui.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 拦截网页的 alert 框，confirm 框交给 WebView 自带的对话框由用户选择
 * 同时显示加载进度、网页标题（未传入标题时），并为 <input type=file> 打开图片选择
 */
class WebViewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (activity.title == null) {
            activity.titleText.setText(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // The bar hides only at exactly 100; any lower value, including 0 at the start of a new
        // load, shows it again.
        activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    //For Android >= 5.0
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.uploadMessageAboveL = filePathCallback;
        activity.openImageChooser();
        // Returning true tells the WebView the request is handled and that filePathCallback will
        // be invoked later.
        return true;
    }

    //For Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadMessage = uploadMsg;
        activity.openImageChooser();
    }

    // 拦截js的alert框
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        // Confirming at once releases the page's script, which waits until the JsResult is
        // settled.
        result.confirm();
        return true;
    }

    // js的Confirm框由 WebView 询问用户，确定或取消都回给页面
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }
}

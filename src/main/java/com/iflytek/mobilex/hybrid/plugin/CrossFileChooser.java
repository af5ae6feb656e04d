/*
 * Adds the web view's file-chooser hook to the plugin contract; concrete subclasses supply both
 * this hook and execute.
 */
package com.iflytek.mobilex.hybrid.plugin;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plugin registered as "FileChooserPlugin" that answers a page's file input.
 */
public abstract class CrossFileChooser extends AbsPlugin {
    /**
     * Under the WebChromeClient contract, returning true obliges the plugin to call
     * filePathCallback later.
     */
    public abstract boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                              WebChromeClient.FileChooserParams fileChooserParams);
}

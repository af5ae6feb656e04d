/*
 * A two-method contract called from the engine side; the web view supplies both the view and its
 * callback.
 */
package com.iflytek.mobilex.hybrid;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows and hides the full-screen view a page asks for, e.g. a playing video.
 */
public interface CustomViewListener {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}

/*
 * Lets code that holds only the view reach the web view it belongs to.
 */
package com.iflytek.mobilex.hybrid;

/**
 * A view that renders pages for an IFlyWebView.
 */
public interface EngineView {
    IFlyWebView getFlyWebView();
}

/*
 * Carries the web view a bridge call came from, the call's name and the callback that answers it.
 */
package com.torritro.mobile.platform.ability.model;

import com.torritro.mobile.platform.ability.jsbridge.BridgeWebView;
import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * 需要宿主页面回答的 JS 调用（EventBus 事件）
 */
public class WebViewHolder {
    public BridgeWebView webView;
    public String name;
    public ResponseCallback callback;
}

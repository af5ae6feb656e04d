/*
 * Implements the engine on an EngineWebView. init enables JavaScript, DOM storage, databases and
 * file access, then builds the path from page to plugins and back. Page calls enter through a
 * JsBridge object and reach the plugin manager via a JsDispatcher. sendPluginResult queues results
 * in a MessageQueue, whose WebViewJsHandler delivers them to the page. The package-visible fields
 * are null until init runs.
 */
package com.iflytek.croods.cross.core.webcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;

import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.bridge.JsDispatcher;
import com.iflytek.croods.cross.core.bridge.MessageQueue;
import com.iflytek.croods.cross.core.bridge.WebViewJsHandler;
import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.CustomViewListener;
import com.iflytek.mobilex.hybrid.IFlyCookieManager;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.IFlyWebViewEngine;
import com.iflytek.mobilex.hybrid.PluginResult;
import com.iflytek.mobilex.hybrid.Whitelist;

/**
 * Engine on the system WebView. It wires the page's two ways in (the prompt() hook of
 * SystemChromeClient and the JsBridge object) to the plugin manager, and plugin results back out
 * through the message queue.
 */
public class SystemWebViewEngine implements IFlyWebViewEngine {
    /**
     * Name of the JsBridge object in the page's window.
     */
    public static final String JS_BRIDGE_NAME = "croodsBridge";

    private static final String JS_SCHEME = "javascript:";

    /**
     * Created in the constructor, so getView works before init.
     */
    final EngineWebView engineWebView;

    IFlyWebView parentWebView;

    IFlyWebViewEngine.Client client;

    CustomViewListener customViewHandler;

    IFlyResourceAPI resourceApi;

    PluginManager pluginManager;

    MessageQueue messageQueue;

    JsDispatcher jsDispatcher;

    /**
     * Requests the whitelist plugin allows.
     */
    Whitelist whitelist;

    private IFlyCookieManager cookieManager;

    public SystemWebViewEngine(Context context) {
        engineWebView = new EngineWebView(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init(IFlyWebView parentWebView, ActivityInterface activity, Client client,
                     IFlyResourceAPI resourceApi, final PluginManager pluginManager) {
        this.parentWebView = parentWebView;
        this.client = client;
        // The client doubles as the custom-view handler, so full-screen requests travel the same
        // way as other page events.
        this.customViewHandler = client;
        this.resourceApi = resourceApi;
        this.pluginManager = pluginManager;
        // isUrlWhiteListed is overridden to ask the plugin manager at call time, so the answer
        // follows the current plugins.
        whitelist = new Whitelist() {
            @Override
            public boolean isUrlWhiteListed(String url) {
                return pluginManager.shouldAllowRequest(url);
            }
        };

        WebSettings settings = engineWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Lets pages and their resources load from file URIs.
        settings.setAllowFileAccess(true);

        // The queue is built first because the dispatcher is constructed with it.
        messageQueue = new MessageQueue(new WebViewJsHandler(this, activity));
        jsDispatcher = new JsDispatcher(pluginManager, messageQueue);
        engineWebView.attachEngine(this, activity, parentWebView.getPreferences());
        // WebView exposes the object to pages as window.croodsBridge, injecting it on the next
        // page load.
        engineWebView.addJavascriptInterface(new JsBridge(jsDispatcher), JS_BRIDGE_NAME);
        cookieManager = new SystemCookieManager(engineWebView);
    }

    @Override
    public IFlyWebView getFlyWebView() {
        return parentWebView;
    }

    @Override
    public void destroy() {
        engineWebView.destroy();
    }

    @Override
    public void clearHistory() {
        engineWebView.clearHistory();
    }

    @Override
    public View getView() {
        return engineWebView;
    }

    @Override
    public boolean canGoBack() {
        return engineWebView.canGoBack();
    }

    @Override
    public boolean goBack() {
        // Returns false instead of acting when there is no history to go back to.
        if (engineWebView.canGoBack()) {
            engineWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void setPaused(boolean onPause) {
        if (onPause) {
            engineWebView.onPause();
        } else {
            engineWebView.onResume();
        }
    }

    /**
     * A "javascript:" URL is evaluated in the current page.
     */
    @Override
    public void loadUrl(String url, boolean clearNavigationHistory) {
        // Example: javascript:alert(1) evaluates alert(1) in the current page without navigating.
        // History is left untouched and clearNavigationHistory is ignored for such URLs.
        if (url.startsWith(JS_SCHEME)) {
            engineWebView.evaluateJavascript(url.substring(JS_SCHEME.length()), null);
            return;
        }
        if (clearNavigationHistory) {
            engineWebView.clearHistory();
        }
        engineWebView.loadUrl(url);
    }

    @Override
    public void clearCache() {
        // true also deletes the disk cache files, not only the memory cache.
        engineWebView.clearCache(true);
    }

    @Override
    public IFlyCookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public String getUrl() {
        return engineWebView.getUrl();
    }

    @Override
    public void stopLoading() {
        engineWebView.stopLoading();
    }

    @Override
    public void reload() {
        engineWebView.reload();
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult, String callbackId) {
        // Callable from any thread; delivery to the page is left to the message queue.
        messageQueue.addPluginResult(pluginResult, callbackId);
    }
}

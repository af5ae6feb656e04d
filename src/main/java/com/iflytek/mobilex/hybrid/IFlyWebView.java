/*
 * Declares the web view facade that the hybrid layer talks to. It covers loading and navigating
 * pages, delivering plugin results by callback id, and exposing the engine, plugin manager,
 * cookies and resource API. It also forwards activity lifecycle and key events.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Intent;
import android.view.View;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.croods.cross.core.controller.PluginManager;

import java.util.List;
import java.util.Map;

public interface IFlyWebView {
    void init(ActivityInterface mActivityCtx, List<PluginEntry> pluginEntries, IFlyPreferences mPreferences);

    /**
     * 加载地址
     *
     * @param url      地址
     */
    void loadUrl(String url);

    void loadUrlIntoView(String url, boolean recreatePlugins);

    String getUrl();

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    Object postMessage(String id, Object data);

    void registerCustomViewListener(CustomViewListener customViewListener);

    IFlyPreferences getPreferences();

    /**
     * CallbackContext calls this to deliver each result it has not suppressed, passing its own
     * callback id.
     */
    void sendPluginResult(PluginResult pluginResult, String callbackId);

    boolean canGoBack();

    void clearCache();

    void clearHistory();

    boolean backHistory();

    /**
     * CallbackContext.result takes its Context from this view.
     */
    View getView();

    IFlyCookieManager getCookieManager();

    boolean isInitialized();

    void reload();

    IFlyResourceAPI getResourceApi();

    void stopLoading();

    PluginManager getPluginManager();

    IFlyWebViewEngine getEngine();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleStart();

    void handleStop();

    void handleDestroy();

    void onNewIntent(Intent intent);

    boolean isButtonPlumbedToJs(int keyCode);

    void setButtonPlumbedToJs(int keyCode, boolean override);

    int getPlumbedToJsButtonSize();

    /**
     * Interface fields are implicitly public static final. These name the hardware buttons as
     * strings.
     */
    static final String KEY_SEARCH = "searchbutton";
    static final String KEY_BACK = "backbutton";
    static final String KEY_MENU = "menubutton";
    static final String KEY_VOLUME_UP = "volumeupbutton";
    static final String KEY_VOLUME_DOWN = "volumedownbutton";
}

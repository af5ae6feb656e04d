package com.iflytek.mobilex.hybrid;

import android.view.View;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.croods.cross.core.controller.PluginManager;

/**
 * Engine that renders pages for an IFlyWebView. init connects it to its parent view, the client
 * that receives page events, the resource API and the plugin manager.
 */
public interface IFlyWebViewEngine extends EngineView{

    public void init(IFlyWebView parentWebView, ActivityInterface mActivityCtx, IFlyWebViewEngine$Client client, IFlyResourceAPI localResourceApi, PluginManager pluginManager);

    public void destroy();

    public void clearHistory();

    public View getView();

    public boolean canGoBack();

    public boolean goBack();

    public void setPaused(boolean onPause);

    /**
     * clearNavigationHistory drops the back stack as part of this load.
     */
    public void loadUrl(String url, boolean clearNavigationHistory);

    public void clearCache();

    public IFlyCookieManager getCookieManager();

    public String getUrl();

    public void stopLoading();

    public void reload();

    public void sendPluginResult(PluginResult pluginResult, String callbackId);

}

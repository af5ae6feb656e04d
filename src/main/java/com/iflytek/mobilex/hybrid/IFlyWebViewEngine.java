/*
 * Declares the rendering engine behind an IFlyWebView. init hands it the parent web view, the
 * activity, a Client for callbacks, the resource API and the plugin manager. The engine then
 * carries out loading, history, cache and result delivery itself.
 */
package com.iflytek.mobilex.hybrid;

import android.view.View;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.croods.cross.core.controller.PluginManager;
import android.view.KeyEvent;

public interface IFlyWebViewEngine extends EngineView{

    public void init(IFlyWebView parentWebView, ActivityInterface mActivityCtx, Client client, IFlyResourceAPI localResourceApi, PluginManager pluginManager);

    public void destroy();

    public void clearHistory();

    public View getView();

    public boolean canGoBack();

    public boolean goBack();

    public void setPaused(boolean onPause);

    public void loadUrl(String url, boolean clearNavigationHistory);

    public void clearCache();

    public IFlyCookieManager getCookieManager();

    public String getUrl();

    public void stopLoading();

    public void reload();

    public void sendPluginResult(PluginResult pluginResult, String callbackId);

    /**
     * Callbacks the engine reports back through, covering page start and finish, load errors,
     * navigation attempts and key dispatch. It also receives custom-view events through
     * CustomViewListener.
     */
    public abstract interface Client
      extends CustomViewListener
    {
      public abstract void clearLoadTimeoutTimer();
  
      public abstract Boolean onDispatchKeyEvent(KeyEvent event);
  
      public abstract boolean onNavigationAttempt(String url);
  
      public abstract void onPageFinishedLoading(String url);
  
      public abstract void onPageStarted(String url);
  
      public abstract void onReceivedError(int errorCode, String description, String failingUrl);
    }
}

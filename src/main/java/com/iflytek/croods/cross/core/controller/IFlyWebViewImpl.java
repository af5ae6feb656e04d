/*
 * Ties a rendering engine to a PluginManager and an IFlyResourceAPI, and forwards the host
 * activity's lifecycle, key and page events to them. init must run before any call that touches
 * the plugin manager. It builds the manager, then the resource API, then wires the engine, and
 * only then initializes the plugins. showWebPage and the engine's navigation attempts pass the
 * plugin manager's allow and external-URL checks; engine events return through the inner
 * EngineClient.
 */
package com.iflytek.croods.cross.core.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.CustomViewListener;
import com.iflytek.mobilex.hybrid.IFlyCookieManager;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.IFlyWebViewEngine;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.PluginResult;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hybrid web container: an engine that renders the page, the plugin manager that serves the
 * page's calls, and the navigation policy the whitelist plugin decides.
 */
public class IFlyWebViewImpl implements IFlyWebView {
    private static final String TAG = IFlyWebViewImpl.class.getSimpleName();

    private final IFlyWebViewEngine engine;

    private ActivityInterface activityInterface;

    private PluginManager pluginManager;

    private IFlyResourceAPI resourceApi;

    private IFlyPreferences preferences;

    private CustomViewListener customViewListener;

    /**
     * The last URL handed to loadUrlIntoView; it stays null until the first load, which is how a
     * first load is told apart from a later one.
     */
    private String loadedUrl;

    /**
     * Key codes the page has asked to handle. Being a set, binding a code twice is the same as
     * binding it once.
     */
    private final Set<Integer> boundKeyCodes = new HashSet<Integer>();

    public IFlyWebViewImpl(IFlyWebViewEngine engine) {
        this.engine = engine;
    }

    public static IFlyWebViewEngine createEngine(Context context) {
        // Always the system WebView engine; the result is meant for this class's constructor.
        return new SystemWebViewEngine(context);
    }

    @Override
    public void init(ActivityInterface activityInterface, List<PluginEntry> pluginEntries, IFlyPreferences preferences) {
        this.activityInterface = activityInterface;
        this.preferences = preferences;
        pluginManager = new PluginManager(this, activityInterface, pluginEntries);
        // The context comes from the engine's view, so the engine must already hold a view;
        // SystemWebViewEngine creates its view in its constructor.
        resourceApi = new IFlyResourceAPI(engine.getView().getContext(), pluginManager);
        engine.init(this, activityInterface, new EngineClient(), resourceApi, pluginManager);
        // Plugins are initialized last, once the engine is wired to the manager.
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return pluginManager != null;
    }

    @Override
    public void loadUrl(String url) {
        loadUrlIntoView(url, true);
    }

    /**
     * A page loaded over an earlier one gets fresh plugins when recreatePlugins is true.
     */
    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        Logger.debug(TAG, "loadUrlIntoView:" + url);
        // The first load skips re-initializing, because init has just done it. Later loads re-run
        // pluginManager.init before loading the new URL.
        if (recreatePlugins && loadedUrl != null) {
            pluginManager.init();
        }
        loadedUrl = url;
        // Loaded without clearing history and without the allow checks that showWebPage applies.
        engine.loadUrl(url, false);
    }

    @Override
    public String getUrl() {
        return engine.getUrl();
    }

    /**
     * Loads a whitelisted URL in this view, or opens an allowed one in another app.
     */
    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        // Example: openExternal false with an allowed URL loads here. openExternal true, or a URL
        // the navigation rules refuse, is tried in an external app if allowed. A URL that neither
        // check allows is only logged.
        if (!openExternal && pluginManager.shouldAllowNavigation(url)) {
            engine.loadUrl(url, clearHistory);
        } else if (pluginManager.shouldOpenExternalUrl(url)) {
            openExternal(url);
        } else {
            Logger.warn(TAG, "showWebPage: URL blocked by whitelist: " + url);
        }
    }

    private void openExternal(String url) {
        try {
            // Any app that handles ACTION_VIEW for the URL may open it; when none is installed,
            // the failure is logged rather than thrown.
            activityInterface.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.warn(TAG, "No app opens " + url);
        }
    }

    @Override
    public Object postMessage(String id, Object data) {
        return pluginManager.dispatchMessage(id, data);
    }

    @Override
    public void registerCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    @Override
    public IFlyPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult, String callbackId) {
        engine.sendPluginResult(pluginResult, callbackId);
    }

    @Override
    public boolean canGoBack() {
        return engine.canGoBack();
    }

    @Override
    public void clearCache() {
        engine.clearCache();
    }

    @Override
    public void clearHistory() {
        engine.clearHistory();
    }

    @Override
    public boolean backHistory() {
        // Returns false without moving when there is no history.
        return engine.canGoBack() && engine.goBack();
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public IFlyCookieManager getCookieManager() {
        return engine.getCookieManager();
    }

    @Override
    public void reload() {
        engine.reload();
    }

    @Override
    public IFlyResourceAPI getResourceApi() {
        return resourceApi;
    }

    @Override
    public void stopLoading() {
        engine.stopLoading();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public IFlyWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public void handlePause(boolean keepRunning) {
        // Plugins hear of the pause first; the engine itself is paused only when keepRunning is
        // false.
        pluginManager.dispatchPause(keepRunning);
        if (!keepRunning) {
            engine.setPaused(true);
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        // Resume runs in the opposite order from pause: the engine wakes before plugins are told.
        engine.setPaused(false);
        pluginManager.dispatchResume(keepRunning);
    }

    @Override
    public void handleStart() {
        pluginManager.dispatchStart();
    }

    @Override
    public void handleStop() {
        pluginManager.dispatchStop();
    }

    @Override
    public void handleDestroy() {
        // Plugins are destroyed while the engine still exists, and the engine after them.
        pluginManager.dispatchDestroy();
        engine.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        pluginManager.dispatchNewIntent(intent);
    }

    @Override
    public boolean isButtonPlumbedToJs(int keyCode) {
        return boundKeyCodes.contains(keyCode);
    }

    @Override
    public void setButtonPlumbedToJs(int keyCode, boolean override) {
        // Adding and removing are idempotent, so getPlumbedToJsButtonSize counts distinct codes.
        if (override) {
            boundKeyCodes.add(keyCode);
        } else {
            boundKeyCodes.remove(keyCode);
        }
    }

    @Override
    public int getPlumbedToJsButtonSize() {
        return boundKeyCodes.size();
    }

    /**
     * Page events from the engine, passed on to the plugins and the activity.
     */
    private class EngineClient implements IFlyWebViewEngine.Client {

        @Override
        public void clearLoadTimeoutTimer() {
            // No load timeout is armed.
        }

        /**
         * The back key goes to the plugins first, then back through the page history; null leaves
         * it to the activity.
         */
        @Override
        public Boolean onDispatchKeyEvent(KeyEvent event) {
            // Only the release of the back key is handled; its press and every other key return
            // null.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return null;
            }
            // Short-circuits: a plugin that consumes back prevents history navigation, and true
            // marks the event consumed.
            if (pluginManager.dispatchBackPressed() || backHistory()) {
                return true;
            }
            return null;
        }

        /**
         * Returns true when the web view must not load the URL itself.
         */
        @Override
        public boolean onNavigationAttempt(String url) {
            // A plugin that takes the URL ends all further checks. Otherwise an allowed URL is
            // left to the web view by returning false, and any other URL is kept from it, being
            // either opened externally or only logged.
            if (pluginManager.dispatchOverrideUrl(url)) {
                return true;
            }
            if (pluginManager.shouldAllowNavigation(url)) {
                return false;
            }
            if (pluginManager.shouldOpenExternalUrl(url)) {
                openExternal(url);
            } else {
                Logger.warn(TAG, "Navigation blocked by whitelist: " + url);
            }
            return true;
        }

        @Override
        public void onPageFinishedLoading(String url) {
            pluginManager.dispatchMessage("onPageFinished", url);
        }

        @Override
        public void onPageStarted(String url) {
            // Per-page plugin state is reset before plugins hear that a new page started.
            pluginManager.dispatchReset();
            pluginManager.dispatchMessage("onPageStarted", url);
        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {
            // Carries errorCode, description and url. If a put fails, the error is logged and the
            // object is sent as built so far.
            JSONObject data = new JSONObject();
            try {
                data.put("errorCode", errorCode);
                data.put("description", description);
                data.put("url", failingUrl);
            } catch (JSONException e) {
                Logger.error(TAG, e.getMessage(), e);
            }
            pluginManager.dispatchMessage("onReceivedError", data);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Without a registered listener, a page's request for a full-screen view is dropped.
            if (customViewListener != null) {
                customViewListener.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (customViewListener != null) {
                customViewListener.onHideCustomView();
            }
        }
    }
}

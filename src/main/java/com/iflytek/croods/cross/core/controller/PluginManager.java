/*
 * Keeps a registry of plugin entries keyed by service name, and creates, initializes and caches
 * one plugin instance per service. It then routes JavaScript bridge calls, activity lifecycle
 * events, messages and URL-policy questions to those instances. Entries come from the constructor
 * list or from registerPlugin. An instance is built on first request, either from the entry's
 * ready-made plugin or by reflection on its class name. Until init has run, reloading only records
 * entries; after it, every registered plugin is created eagerly. Broadcast methods reach only
 * plugins already created, in the order they were created.
 */
package com.iflytek.croods.cross.core.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;

import com.iflytek.croods.cross.core.bridge.JsParams;
import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.hybrid.plugin.CrossDeepLink;
import com.iflytek.mobilex.hybrid.plugin.CrossWhiteList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class PluginManager{
    private static String logTag = PluginManager.class.getSimpleName();
    // Plugin calls slower than this many milliseconds are logged; relaxed while a debugger is attached
    private static final int slowExecThresholdMs = Debug.isDebuggerConnected() ? 60 : 16;
    /**
     * Filled only by getPlugin, so lifecycle broadcasts skip any service whose plugin has not been
     * created yet.
     */
    private final LinkedHashMap<String, AbsPlugin> pluginInstances = new LinkedHashMap<String, AbsPlugin>();
    /**
     * A later entry with the same service name replaces the earlier one here, but an instance
     * already cached for that service keeps being used.
     */
    private final LinkedHashMap<String, PluginEntry> pluginEntries = new LinkedHashMap<String, PluginEntry>();
    /**
     * Set by init; before that, reloadEntries only records entries and creates no plugins.
     */
    private boolean initialized = false;

    private final ActivityInterface activity;
    private final IFlyWebView webView;

    public PluginManager(IFlyWebView webView,ActivityInterface activity, List<PluginEntry> entryList){
        this.activity = activity;
        this.webView = webView;
        reloadEntries(entryList);
    }

    /**
     * Once initialized, existing plugins are paused and destroyed and both maps emptied before the
     * new list is loaded, then every plugin is recreated; a service listed twice keeps its last
     * entry.
     */
    private void reloadEntries(List<PluginEntry> entries) {
        if(initialized) {
            dispatchPause(false);
            dispatchDestroy();
            pluginInstances.clear();
            pluginEntries.clear();
        }
        for(PluginEntry entry : entries) {
            pluginEntries.put(entry.getService(), entry);
        }
        if(initialized) {
            initAllPlugins();
        }
    }


    /**
     * Clears instances but keeps entries, so each call pauses and destroys the old plugins and
     * rebuilds all of them fresh.
     */
    public void init() {
        Logger.debug(logTag, "init()");
        initialized = true;
        dispatchPause(false);
        dispatchDestroy();
        pluginInstances.clear();
        initAllPlugins();
    }

    /**
     * Creating every plugin up front means lifecycle broadcasts reach all registered services, not
     * only those JavaScript has already called.
     */
    private void initAllPlugins() {
        for(String service:pluginEntries.keySet()){
            getPlugin(service);
        }
    }

    /**
     * Every failure is reported through the callback. An unknown service answers PLUGIN_NOT_FOUND
     * with the service name, and a plugin returning false answers METHOD_NOT_FOUND with the
     * action. A JSONException maps to JSON_FORMAT_ERROR and any other exception to ERROR_UNDEF
     * with its message. Successful results are left to the plugin, which receives the
     * callbackContext.
     */
    public void execute(JsParams jsParams){
        String rawCallbackId = jsParams.getCallbackId();
        String rawService = jsParams.getService();
        CallbackContext callbackContext = new CallbackContext(rawCallbackId, webView);
        AbsPlugin plugin = getPlugin(rawService);
        if (plugin == null) {
            Logger.debug(logTag, "exec() call to unknown plugin: " + rawService);
            callbackContext.result(Result.PLUGIN_NOT_FOUND, new Object[]{rawService});
        } else {
            String action, argsJson = null;
            action = jsParams.getAction();
            argsJson = jsParams.getParameters();
            try {
                long pluginStartTime = System.currentTimeMillis();
                boolean wasValidAction = plugin.execute(action, argsJson, callbackContext);
                long duration = System.currentTimeMillis() - pluginStartTime;
                // For example, with no debugger attached a 20 ms call exceeds 16 and is logged as
                // a warning; the call's result is unaffected.
                if (duration > slowExecThresholdMs) {
                    Logger.warn(logTag,rawService+"."+action+" spend "+duration+" ms!");
                }
                if (!wasValidAction) {
                    Logger.warn(logTag,"action not found:"+action);
                    callbackContext.result(Result.METHOD_NOT_FOUND, new Object[]{action});
                }
            } catch (JSONException e) {
                callbackContext.result(Result.JSON_FORMAT_ERROR);
            } catch (Exception e) {
                Logger.error(logTag, "Uncaught exception from plugin", e);
                callbackContext.result(Result.ERROR_UNDEF, new Object[]{e.getMessage()});
            }

        }
    }

    /**
     * Lookup order is the cached instance, then the entry's preset plugin, then reflection on its
     * class name. Returns null for an unknown service, a missing class name or a failed
     * instantiation; nothing is cached on failure, so the next call tries again. initialize runs
     * once per new instance before it is cached.
     */
    public AbsPlugin getPlugin(String service) {
        AbsPlugin ret = pluginInstances.get(service);
        if (ret == null) {
            PluginEntry pe = pluginEntries.get(service);
            if (pe == null) {
                return null;
            }
            ret = pe.getPlugin();
            if (ret != null) {
                ret.initialize(service, activity, webView,webView.getPreferences());
                pluginInstances.put(service, ret);
            } else {
                String className = pe.getPluginClass();
                if (className == null) {
                    return null;
                }
                ret = instantiatePlugin(className);
                if (ret == null) {
                    return null;
                }
                ret.initialize(service, activity, webView,webView.getPreferences());
                pluginInstances.put(service, ret);
            }
        }
        return ret;
    }

    /**
     * Only records the entry; the plugin is created on its first getPlugin call.
     */
    public void registerPlugin(String service, String className){
        pluginEntries.put(service, new PluginEntry(service, className));
    }

    /**
     * True for any registered service, even if its plugin was never created or cannot be
     * instantiated.
     */
    boolean hasPlugin(String service) {
        return pluginEntries.containsKey(service) && pluginEntries.get(service) != null;
    }

    public void dispatchPause(boolean keepRunning) {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onPause(keepRunning);
            }
        }
    }

    /**
     * Every plugin still receives the event after one has handled it; the result is true if any of
     * them did.
     */
    public boolean dispatchBackPressed() {
        boolean handled = false;
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null && plugin.onBackPressed()){
                if(!handled){
                    handled = true;
                }
            }
        }
        return handled;
    }

    public void dispatchResume(boolean keepRunning) {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onResume(keepRunning);
            }
        }
    }

    public void dispatchStart() {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onStart();
            }
        }
    }

    public void dispatchStop() {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onStop();
            }
        }
    }

    public void dispatchDestroy() {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onDestroy();
            }
        }
    }

    /**
     * The first non-null reply wins and later plugins are not asked; if none answers, the
     * activity's onMessage decides.
     */
    public Object dispatchMessage(String id, Object data) {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                Object obj = plugin.onMessage(id,data);
                if (obj != null) {
                    return obj;
                }
            }
        }
        return activity.onMessage(id, data);
    }

    public void dispatchNewIntent(Intent intent) {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onNewIntent(intent);
            }
        }
    }

    /**
     * Nothing happens unless a CrossDeepLink plugin is already cached under this service name; it
     * is not created here.
     */
    public void openExternalLink(String url) {
        AbsPlugin plugin = pluginInstances.get("PluginDeepLink");
        if(plugin instanceof CrossDeepLink) {
            ((CrossDeepLink)plugin).openExternal(url);
        }
    }

    public boolean shouldAllowRequest(String url) {
        AbsPlugin plugin = pluginInstances.get("PluginWhiteList");
        if(plugin instanceof CrossWhiteList) {
            Boolean ret = ((CrossWhiteList)plugin).shouldAllowRequest(url);
            if(ret != null) return ret.booleanValue();
        }
        if (url.startsWith("blob:") || url.startsWith("data:") || url.startsWith("about:blank") ||
                url.startsWith("https://ssl.gstatic.com/accessibility/javascript/android/")){
            return true;
        }
        if(url.startsWith("file://")){
            if(url.contains("/app_webview/")) return false;
            return true;
        }
        return false;
    }

    /**
     * Without a whitelist decision, only file and about:blank URLs pass; the chrome client also
     * uses this check to decide geolocation and web permission requests.
     */
    public boolean shouldAllowNavigation(String url) {
        AbsPlugin plugin = pluginInstances.get("PluginWhiteList");
        if(plugin instanceof CrossWhiteList) {
            Boolean ret = ((CrossWhiteList)plugin).shouldAllowNavigation(url);
            if(ret != null) return ret.booleanValue();
        }
        if (url.startsWith("file://") || url.startsWith("about:blank")){
            return true;
        }
        return false;
    }

    /**
     * Declared as Boolean, but falls back to false rather than null when no whitelist plugin
     * answers.
     */
    public Boolean shouldOpenExternalUrl(String url) {
        AbsPlugin plugin = pluginInstances.get("PluginWhiteList");
        Boolean ret = null;
        if(plugin instanceof CrossWhiteList) {
            ret = ((CrossWhiteList)plugin).shouldOpenExternalUrl(url);
            if(ret != null) return ret;
        }
        return false;
    }

    /**
     * Walks services in registration order, skips those with no created plugin, and stops at the
     * first plugin that claims the URL.
     */
    public boolean dispatchOverrideUrl(String url){
        for (String service : pluginEntries.keySet()) {
            AbsPlugin plugin = pluginInstances.get(service);
            if(plugin!=null){
                if (plugin.onOverrideUrlLoading(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void dispatchReset() {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onReset();
            }
        }
    }

    /**
     * The first non-null remapping wins; null means no plugin changed the URI.
     */
    Uri remapUri(Uri uri) {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                Uri remappedUri = plugin.remapUri(uri);
                if (remappedUri != null) {
                    return remappedUri;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty name, a class that is not an AbsPlugin, or any reflective
     * failure, which is only logged.
     */
    @SuppressWarnings("unchecked")
    private AbsPlugin instantiatePlugin(String className) {
        AbsPlugin ret = null;
        Logger.info(logTag,"Plugin init:"+className);
        try {
            Class<?> c = null;
            if ((className != null) && !("".equals(className))) {
                c = Class.forName(className);
            }
            if (c != null && AbsPlugin.class.isAssignableFrom(c)) {
                ret = createPlugin((Class<AbsPlugin>) c);
            }
        } catch (Exception e) {
            Logger.warn(logTag,"Error adding plugin " + className +", error:"+e.getMessage());
        }
        return ret;
    }

    /**
     * Needs a no-argument constructor; setAccessible allows a private or package-private one to be
     * used.
     */
    private AbsPlugin createPlugin(Class<AbsPlugin> pluginClass) throws IllegalAccessException, InvocationTargetException,
            InstantiationException, NoSuchMethodException {
        Constructor<AbsPlugin> constructor = pluginClass.getDeclaredConstructor();
        if (!constructor.isAccessible()) constructor.setAccessible(true);
        return constructor.newInstance();
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                plugin.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Each plugin's non-null state bundle is stored under its service name; plugins returning null
     * add nothing.
     */
    public Bundle saveState() {
        Bundle state = new Bundle();
        for (AbsPlugin plugin : pluginInstances.values()) {
            if(plugin!=null){
                Bundle pluginState = plugin.onSaveInstanceState();
                if (pluginState != null) {
                    state.putBundle(plugin.getServiceName(), pluginState);
                }
            }
        }
        return state;
    }

}

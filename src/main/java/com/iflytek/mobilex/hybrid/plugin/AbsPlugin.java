/*
 * Defines the contract every hybrid plugin extends. initialize sets the plugin's state once, and
 * after that the page's calls arrive through the abstract execute and host events arrive through
 * the hook methods. Every hook defaults to doing nothing or to a neutral answer: false, null, or
 * true for hasPermission. Request codes come from one counter shared by all plugin classes, so
 * codes from different plugins never coincide.
 */
package com.iflytek.mobilex.hybrid.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;

import org.json.JSONException;

/**
 * Base of every plugin. PluginManager creates it, calls initialize once, then hands it the page's
 * calls through execute and the activity's lifecycle through the on* methods, which do nothing
 * here.
 */
public abstract class AbsPlugin {
    /**
     * Static, so every subclass draws from the same sequence; the counter is pre-incremented, so
     * the first code handed out is 0x4001.
     */
    private static int lastRequestCode = 0x4000;

    private String serviceName;

    protected ActivityInterface activityInterface;

    protected IFlyPreferences mPreferences;

    /**
     * The name and collaborators are stored before pluginInitialize runs, so a subclass override
     * of that hook can already read getServiceName, activityInterface and mPreferences.
     */
    public void initialize(String serviceName, ActivityInterface activityInterface, IFlyWebView webView,
                           IFlyPreferences preferences) {
        this.serviceName = serviceName;
        this.activityInterface = activityInterface;
        this.mPreferences = preferences;
        pluginInitialize();
    }

    protected void pluginInitialize() {
    }

    /**
     * Returns false when the action is unknown; the page then gets Result.METHOD_NOT_FOUND.
     */
    public abstract boolean execute(String action, String rawArgs, CallbackContext callbackContext)
            throws JSONException;

    public String getServiceName() {
        return serviceName;
    }

    /**
     * A distinct code on every call, for permission and activity requests.
     */
    protected static synchronized int generateRequestCode() {
        // Synchronized, so two threads doing the read-increment-write at once cannot receive the
        // same code.
        return ++lastRequestCode;
    }

    /**
     * Defaults to true, and requestPermissions does nothing, so a plugin that overrides one of the
     * two usually needs to override the other.
     */
    public boolean hasPermission() {
        return true;
    }

    public void requestPermissions(int requestCode) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onPause(boolean multitasking) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * False means the plugin did not consume the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Returns true when the plugin has handled the URL, so the web view does not load it.
     */
    public boolean onOverrideUrlLoading(String url) {
        return false;
    }

    public void onReset() {
    }

    public Uri remapUri(Uri uri) {
        return null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Bundle onSaveInstanceState() {
        return null;
    }
}

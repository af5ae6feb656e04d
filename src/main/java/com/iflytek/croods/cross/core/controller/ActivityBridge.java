/*
 * Routes activity results and permission answers from the host activity back to the plugin that
 * asked for them. Permission requests are keyed by request code, so several can be pending at
 * once. Only one plugin at a time waits for an activity result, and a later startActivityForResult
 * replaces it. Across recreation, onSaveInstanceState stores the waiting plugin's service name and
 * restoreInstanceState reads it back. onInit then looks the plugin up once a plugin manager
 * exists.
 */
package com.iflytek.croods.cross.core.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host activity as plugins see it. It remembers which plugin waits for an activity result or
 * a permission answer and hands the answer to it; the waiting plugin's service name survives the
 * activity being recreated.
 */
public class ActivityBridge implements ActivityInterface {
    private static final String KEY_CALLBACK_SERVICE = "callbackService";

    private static final String KEY_REQUEST_CODE = "callbackRequestCode";

    private final Activity activity;

    /**
     * Cached pool: threads are created on demand and reused, with no upper bound on their number.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Maps a request code to the requesting plugin. An entry is removed when its answer arrives,
     * and a second request with the same code replaces the first plugin.
     */
    private final SparseArray<AbsPlugin> permissionCallbacks = new SparseArray<AbsPlugin>();

    private AbsPlugin activityResultCallback;

    private String restoredCallbackService;

    /**
     * Compared with the request code of each incoming result. It is set only by
     * setActivityResultRequestCode and restoreInstanceState, not by startActivityForResult.
     */
    private int activityResultRequestCode;

    public ActivityBridge(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public void requestPermissions(AbsPlugin plugin, int requestCode, String[] permissions) {
        permissionCallbacks.put(requestCode, plugin);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void startActivityForResult(AbsPlugin plugin, Intent intent, int requestCode) {
        activityResultCallback = plugin;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public void setActivityResultRequestCode(int requestCode) {
        activityResultRequestCode = requestCode;
    }

    public boolean hasResultCallback() {
        // Also true after a restore and before onInit has turned the saved service name back into
        // a plugin.
        return activityResultCallback != null || restoredCallbackService != null;
    }

    public void onInit(PluginManager pluginManager) {
        // The saved name is cleared once looked up; if the manager returns null for it, no result
        // callback remains.
        if (restoredCallbackService != null && pluginManager != null) {
            activityResultCallback = pluginManager.getPlugin(restoredCallbackService);
            restoredCallbackService = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AbsPlugin callback = activityResultCallback;
        // A result with another request code is ignored and the waiting plugin is kept. The
        // callback is cleared before it is called, so a new startActivityForResult made from
        // inside the callback is not wiped out.
        if (callback != null && requestCode == activityResultRequestCode) {
            activityResultCallback = null;
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        AbsPlugin callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each answer reaches its plugin at most once.
            permissionCallbacks.remove(requestCode);
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when no plugin waits. Only the service name is stored, since the Bundle
        // holds a string, not the plugin.
        if (activityResultCallback != null) {
            outState.putString(KEY_CALLBACK_SERVICE, activityResultCallback.getServiceName());
            outState.putInt(KEY_REQUEST_CODE, activityResultRequestCode);
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        restoredCallbackService = savedInstanceState.getString(KEY_CALLBACK_SERVICE);
        // getInt gives 0 when the key is absent, for example when nothing was waiting at save
        // time.
        activityResultRequestCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
    }
}

/*
 * Implemented by the host side. Plugins call it to reach the activity, which answers through the
 * AbsPlugin callbacks named in the method comments. requestCode ties each request to its answer,
 * and getThreadPool gives work a place to run off the calling thread.
 */
package com.iflytek.mobilex.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.concurrent.ExecutorService;

/**
 * What a plugin may ask of the activity that hosts its web view: the activity itself, messages,
 * permissions, activity results and a thread pool for long work.
 */
public interface ActivityInterface {
    Activity getActivity();

    Object onMessage(String id, Object data);

    /**
     * The plugin receives the answer in onRequestPermissionResult.
     */
    void requestPermissions(AbsPlugin plugin, int requestCode, String[] permissions);

    boolean hasPermission(String permission);

    /**
     * The plugin receives the result in onActivityResult.
     */
    void startActivityForResult(AbsPlugin plugin, Intent intent, int requestCode);

    ExecutorService getThreadPool();
}

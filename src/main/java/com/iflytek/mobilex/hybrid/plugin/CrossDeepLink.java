/*
 * Adds openExternal to the plugin contract and leaves execute to each concrete subclass.
 */
package com.iflytek.mobilex.hybrid.plugin;

/**
 * Plugin registered as "PluginDeepLink" that opens links outside the web view.
 */
public abstract class CrossDeepLink extends AbsPlugin {
    public abstract void openExternal(String url);
}

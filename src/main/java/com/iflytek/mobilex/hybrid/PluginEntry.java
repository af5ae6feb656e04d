/*
 * An immutable value naming a plugin: the service the page addresses and the class name behind it,
 * both fixed at construction.
 */
package com.iflytek.mobilex.hybrid;

import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

/**
 * A plugin the web view may load: its service name and the class that serves it.
 */
public class PluginEntry {
    private final String service;
    private final String pluginClass;

    public PluginEntry(String service, String pluginClass) {
        this.service = service;
        this.pluginClass = pluginClass;
    }

    public String getService() {
        return service;
    }

    /**
     * Entries name a class; none carries a built instance, so the manager creates one.
     */
    public AbsPlugin getPlugin() {
        return null;
    }

    /**
     * Only a class name string; nothing here checks that the class exists or extends AbsPlugin.
     */
    public String getPluginClass() {
        return pluginClass;
    }
}

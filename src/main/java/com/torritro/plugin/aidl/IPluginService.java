/*
 * Declares the single Binder call callPlugin, which takes a key and a parameter string and returns
 * a string.
 */
package com.torritro.plugin.aidl;

/**
 * The plug-in service interface other apps bind to, as the aidl tool generates it from
 * {@code interface IPluginService { String callPlugin(String key, String param); }}.
 * Its Binder side is {@link PluginServiceStub}.
 */
public interface IPluginService extends android.os.IInterface {

    String callPlugin(String key, String param) throws android.os.RemoteException;
}

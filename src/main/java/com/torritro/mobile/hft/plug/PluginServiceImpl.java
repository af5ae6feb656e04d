/*
 * Bound Android service that hands every client the same PluginBinder, created once with this
 * service so the binder can query its PackageManager.
 */
package com.torritro.mobile.hft.plug;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginServiceImpl extends Service{
    private PluginBinder binder = new PluginBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

/*
 * Process-wide singleton that holds the gateway settings; getInstance creates it empty, and init
 * must run before its values mean anything.
 */
package com.iflytek.mobilex.uniform;

import android.content.Context;

/**
 * The uniform gateway ("mserver") behind the route plug-in: its base URL and whether requests to
 * it are encrypted (see Configure.ROUTE_ENC). The application sets it once at start.
 */
public class ServerAPI {
    private static ServerAPI instance;

    private Context context;

    private String gatewayUrl;

    private boolean encrypt;

    public static synchronized ServerAPI getInstance() {
        if (instance == null) {
            instance = new ServerAPI();
        }
        return instance;
    }

    public void init(Context context, String gatewayUrl, boolean encrypt) {
        // Keeps the application context, so the long-lived singleton never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.gatewayUrl = gatewayUrl;
        this.encrypt = encrypt;
    }
}

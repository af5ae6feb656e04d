/*
 * Stand-in for RxKit 2.x RxTool (not served), under the obfuscated name the code uses: holds the
 * application context that the application hands in at start.
 */
package com.vondear.rxtool;

import android.content.Context;

public class v {
    private static Context context;

    /**
     * Called once by the application at start.
     */
    public static void init(Context context) {
        v.context = context.getApplicationContext();
    }

    /**
     * The application context given to init.
     */
    public static Context a() {
        // This is null before init; RxKit's RxTool throws instead.
        return context;
    }
}

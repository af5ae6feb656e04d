/*
 * Guards System.loadLibrary with a static flag under the class lock, so concurrent first calls
 * load the library only once.
 */
package com.iflytek.logger;

/**
 * Loads the native logger library once.
 */
public class LogInitializer {

    private static boolean loaded = false;

    static synchronized void init() {
        if (!loaded) {
            System.loadLibrary("uniclogger");
            loaded = true;
        }
    }
}

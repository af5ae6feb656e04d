/*
 * Throttles clicks: isNotFastClick returns true at most once per 1000 ms. The timestamp is static,
 * so all callers share the same window.
 */
package com.torritro.mobile.hft.utils;

public class DelayUtils {

    public static final int DELAY = 1000;
    private static long lastClickTime = 0;

    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if (currentTime - lastClickTime > DELAY) {
            lastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }
}

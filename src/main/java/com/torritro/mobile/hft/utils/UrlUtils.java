/*
 * Returns the text between the first and second "?" of a trimmed URL: "a?b?c" gives "b", while
 * "a?" or "a" gives null.
 */
package com.torritro.mobile.hft.utils;

public class UrlUtils {

    public static String getQueryString(String url) {
        url = url.trim();
        String[] urlArray = url.split("[?]");
        if (url.length() > 1 && urlArray.length > 1 && urlArray[1] != null) {
            return urlArray[1];
        }
        return null;
    }
}

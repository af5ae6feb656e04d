/*
 * Serializes objects to JSON with a single shared Gson.
 */
package com.iflytek.mobilex.utils;

import com.google.gson.Gson;

public class JsonUtil {
    /**
     * Gson instances are thread-safe, so one instance is reused for every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * An object's fields become the keys; null gives "null".
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

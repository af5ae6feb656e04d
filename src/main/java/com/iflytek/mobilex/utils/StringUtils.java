/*
 * Classifies text with org.json's tokenizer.
 */
package com.iflytek.mobilex.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StringUtils {

    /**
     * True for the text of a JSON object or array, and for "null", which is what JsonUtil writes
     * for no value.
     */
    public static boolean isJSON(String text) {
        if (text == null) {
            return false;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            // Only the first value is read: "42" or a quoted string give false, and text after a
            // complete object is not examined.
            return value instanceof JSONObject || value instanceof JSONArray || value == JSONObject.NULL;
        } catch (JSONException e) {
            // Malformed text is reported as not JSON.
            return false;
        }
    }
}

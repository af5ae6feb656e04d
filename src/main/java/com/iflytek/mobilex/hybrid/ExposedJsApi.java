/*
 * exec returns a string to the page and may throw on malformed JSON or denied access.
 */
package com.iflytek.mobilex.hybrid;

import org.json.JSONException;

/**
 * The object a page calls: message is "iflytek:" followed by {service, action, callback, params}.
 */
public interface ExposedJsApi {
    String exec(String message) throws JSONException, IllegalAccessException;
}

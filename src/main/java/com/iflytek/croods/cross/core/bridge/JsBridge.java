/*
 * Exposed to page JavaScript. exec passes each message to JsDispatcher, which parses it only when
 * it starts with iflytek: and runs it through the plugin manager. It returns null for an unparsed
 * message and an empty string otherwise.
 */
package com.iflytek.croods.cross.core.bridge;

import android.webkit.JavascriptInterface;

import com.iflytek.mobilex.hybrid.ExposedJsApi;

import org.json.JSONException;

public class JsBridge implements ExposedJsApi
{
    private static final String TAG = JsBridge.class.getSimpleName();
    
    private final JsDispatcher dispatcher;
    
    public JsBridge(JsDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }
    
    @JavascriptInterface
    @Override
    public String exec(String message) throws JSONException, IllegalAccessException
    {
        JsParams params = JsDispatcher.parseParams(message);
        return dispatcher.dispatch(params);
    }
}

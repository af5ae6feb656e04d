/*
 * Wraps one callback id so a plugin can send results back through the web view. Every send goes
 * through sendPluginResult. After the first result that does not ask to be kept, the callback is
 * closed and later sends are only logged.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Context;

import com.iflytek.logger.Logger;

public class CallbackContext {
    private static final String TAG = CallbackContext.class.getSimpleName();
    /**
     * Set once a result without keepCallback has been sent. Guarded by this object's lock.
     */
    protected boolean finished;
    private String callbackId;
    private IFlyWebView webView;

    public CallbackContext(String callbackId, IFlyWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void sendPluginResult(PluginResult pluginResult) {
        // The check and the update happen together under the lock, so two threads cannot both pass
        // as the first sender. The web view call runs outside the lock.
        synchronized (this) {
            if (this.finished) {
                Logger.warn(TAG, "Attempted to send a second callback for ID: " + this.callbackId + "\nResult was: " + pluginResult.toJSON());
                return;
            } else {
                // A result with keepCallback true leaves the context open for more results.
                this.finished = !pluginResult.getKeepCallback();
            }
        }
        this.webView.sendPluginResult(pluginResult, this.callbackId);
    }

    public void success(String message) {
        this.sendPluginResult(new PluginResult(Result.OK, message));
    }

    public void success() {
        this.sendPluginResult(new PluginResult(Result.OK));
    }

    @Deprecated
    public void error(int errorCode, String message) {
        this.sendPluginResult(new PluginResult(errorCode, message));
    }

    @Deprecated
    public void error(String message) {
        this.error(Result.ERROR_UNDEF, message);
    }

    public void result(Context context, int code, Object... values) {
        this.sendPluginResult(new PluginResult(code, Result.getMessage(context, code, values)));
    }

    public void result(int code, Object... values) {
        // Messages are localized with the context of the web view's own view.
        Context context = this.webView.getView().getContext();
        this.result(context, code, values);
    }
}

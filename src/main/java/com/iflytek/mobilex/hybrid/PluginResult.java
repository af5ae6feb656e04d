package com.iflytek.mobilex.hybrid;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.iflytek.mobilex.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件结果
 *
 */

public class PluginResult {

    private int code;
    private String message;
    private boolean keepCallback = false;

    /**
     * Only Result.OK gets a default message, "{}". For any other code the message stays null.
     */
    public PluginResult(int status) {
        this.code = status;

        if (status == Result.OK) {
            message = new JSONObject().toString();
        }
    }

    public PluginResult(int status, String message) {
        this.code = status;
        this.message = message;
    }

    public PluginResult(int status, JSONArray message) {
        this.code = status;
        this.message = message.toString();
    }

    public PluginResult(int status, JSONObject object) {
        this.code = status;
        this.message = object.toString();
    }

    public String toJSON() {
        if (code == Result.OK) {
            // With code OK the message must pass StringUtils.isJSON, e.g. new
            // PluginResult(Result.OK, "done") throws here.
            if (!StringUtils.isJSON(message)) {
                throw new IllegalArgumentException("Ensure the message is a json string if code return OK(10000), message:" + message);
            }
        }

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("code", code);
            // The message is stored as a string, so a JSON payload arrives quoted:
            // {"code":10000,"message":"{}"}. A null message leaves out the key, as org.json does
            // for null values.
            jsonObj.put("message", message);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return jsonObj.toString();
    }

    /**
     * While true, CallbackContext keeps the callback open for further results.
     */
    public void setKeepCallback(boolean keep) {
        this.keepCallback = keep;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }
}

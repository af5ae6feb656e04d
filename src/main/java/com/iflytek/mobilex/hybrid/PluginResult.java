/*
 * Holds one result for a callback: an integer code from Result, a string message, and a flag
 * asking the receiver to keep the callback open for more results. JSONArray and JSONObject
 * payloads are stored in their string form. toJSON wraps the code and message into one object with
 * code and message keys.
 */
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
    /**
     * Read by CallbackContext: when false, the first send closes the callback.
     */
    private boolean keepCallback = false;

    /**
     * Only an OK code gets a default message, an empty JSON object. Any other code leaves message
     * null.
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
            // An OK result must carry JSON text. So PluginResult(Result.OK, "done") throws here
            // while PluginResult(Result.OK, "{}") passes. Other codes accept any message.
            if (!StringUtils.isJSON(message)) {
                throw new IllegalArgumentException("Ensure the message is a json string if code return OK(10000), message:" + message);
            }
        }

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("code", code);
            jsonObj.put("message", message);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return jsonObj.toString();
    }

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

    /**
     * Keeps older constant names beside a reference to one result. The deprecated codes match
     * values now in Result, for example OK 10000 and ERR_ARGUMENTS 20001 as ARGUMENT_FORMAT_ERROR.
     */
    public static class Status
    {
      public static final int DO_RELEASE = -2;
      @Deprecated
      public static final int ERR_ARGUMENTS = 20001;
      @Deprecated
      public static final int ERR_ARGUMENT_MISSING = 20004;
      @Deprecated
      public static final int ERR_FILE_404 = 50003;
      @Deprecated
      public static final int ERR_ILLEGAL = 60005;
      @Deprecated
      public static final int ERR_IO = 30001;
      @Deprecated
      public static final int ERR_JSON = 20005;
      @Deprecated
      public static final int ERR_METHOD_404 = 50002;
      @Deprecated
      public static final int ERR_NO_PERMISSION = 60005;
      public static final int ERR_NO_RESULT = -1;
      @Deprecated
      public static final int ERR_SDCARD = 30002;
      @Deprecated
      public static final int ERR_SERVICE_404 = 50001;
      @Deprecated
      public static final int ERR_STATE = 99999;
      @Deprecated
      public static final int ERR_TIMEOUT = 40001;
      @Deprecated
      public static final int ERR_UNDEF = 99999;
      @Deprecated
      public static final int ERR_USER_CANCEL = 10007;
      @Deprecated
      public static final int OK = 10000;
      final PluginResult result;
  
      public Status(PluginResult result)
      {
        this.result = result;
      }
    }
}

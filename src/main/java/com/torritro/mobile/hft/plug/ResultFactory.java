/*
 * Builds the JSON text the plug-in service answers with. createSuccess wraps data under code 0,
 * and createFailed sends only the given code, so createFailed(3) gives {"code":3}.
 */
package com.torritro.mobile.hft.plug;

import com.alibaba.fastjson.JSONObject;

/** Answers of the plug-in service: {"code":0,"data":{...}} or {"code":n} for a refusal. */
public class ResultFactory {

    public static String createSuccess(JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("data", data);
        return result.toJSONString();
    }

    public static String createFailed(int code) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        return result.toJSONString();
    }
}

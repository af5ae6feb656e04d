/*
 * Models one message passing between native code and the page script. parseList turns a JSON array
 * text into message objects, and toJsonString turns one message back into JSON object text. A
 * message carries either a handler call (handlerName, data, callbackId) or a reply (responseId,
 * responseData), and absent keys stay null in both directions.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS消息处理
 */
public class BridgeMessage {

    private String responseId;

    private String responseData;

    private String callbackId;

    private String data;

    private String handlerName;

    /**
     * Parses each array element into a message. On malformed input the exception is printed and
     * the messages parsed so far are returned, so a bad string yields an empty or partial list
     * rather than an error. Each field is read as a string, so a nested object under "data"
     * arrives as its JSON text.
     */
    public static List<BridgeMessage> parseList(String json) {

        List<BridgeMessage> list = new ArrayList<BridgeMessage>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject jo = jsonArray.getJSONObject(i);
                message.setHandlerName(jo.has("handlerName") ? jo.getString("handlerName") : null);
                message.setCallbackId(jo.has("callbackId") ? jo.getString("callbackId") : null);
                message.setResponseData(jo.has("responseData") ? jo.getString("responseData") : null);
                message.setResponseId(jo.has("responseId") ? jo.getString("responseId") : null);
                message.setData(jo.has("data") ? jo.getString("data") : null);
                list.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Puts all five fields; org.json's put removes a key whose value is null, so unset fields are
     * left out of the output. The method returns null only when the JSONException path is taken.
     */
    public String toJsonString() {
        JSONObject jo = new JSONObject();
        String result = null;
        try {
            jo.put("callbackId", getCallbackId());
            jo.put("data", getData());
            jo.put("handlerName", getHandlerName());
            jo.put("responseData", getResponseData());
            jo.put("responseId", getResponseId());
            result = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}

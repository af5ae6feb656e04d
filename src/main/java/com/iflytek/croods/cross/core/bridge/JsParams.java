/*
 * Holds one parsed bridge call: the service, the action, an optional callback id and the
 * parameters as a string. parse reads these from JSON object text. Any JSONException, including a
 * missing service or action or text that is not an object, makes it return null instead of
 * throwing.
 */
package com.iflytek.croods.cross.core.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于获取传入的参数包装类
 */
public class JsParams
{
    /**
     * JS 调用Java插件的类名
     */
    private String service;
    
    /**
     * 插件模块类中调用方法名
     */
    private String action;
    
    private String callbackId;
    
    /**
     * 参数的JSON格式
     */
    private String parameters;
    
    public JsParams(String service, String action, String callbackId, String parameters)
    {
        this.service = service;
        this.action = action;
        this.callbackId = callbackId;
        this.parameters = parameters;
    }
    
    /**
     * Example: {"service":"S","action":"a","params":"x"} gives service S, action a, a null
     * callbackId and the parameters x.
     */
    public static JsParams parse(String msg)
    {
        JSONObject json;
        JsParams result = null;
        
        try
        {
            json = new JSONObject(msg);
            String service = json.getString("service");
            String action = json.getString("action");
            
            // A missing or JSON-null callback leaves the id null; CallbackScriptBuilder rejects a
            // null id with NullPointerException.
            String callbackId = null;
            if (!json.isNull("callback"))
            {
                callbackId = json.getString("callback");
            }
            
            // Missing or JSON-null params become an empty string, never null.
            String parameters = "";
            if (!json.isNull("params"))
            {
                parameters = json.getString("params");
            }
            
            result = new JsParams(service, action, callbackId, parameters);
        }
        catch (JSONException e)
        {
            result = null;
        }
        
        return result;
    }
    
    public String getService()
    {
        return service;
    }
    
    public String getAction()
    {
        return action;
    }
    
    public String getCallbackId()
    {
        return callbackId;
    }
    
    public String getParameters()
    {
        return parameters;
    }
    
    /**
     * Used in JsDispatcher.parseParams debug logging; null fields print as null.
     */
    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("JsParams");
        stringBuilder.append("{service='").append(service).append('\'');
        stringBuilder.append(", action='").append(action).append('\'');
        stringBuilder.append(", callbackId='").append(callbackId).append('\'');
        stringBuilder.append(", parameters='").append(parameters).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

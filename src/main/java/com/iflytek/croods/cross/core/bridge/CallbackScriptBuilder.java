/*
 * Builds the JavaScript that hands one plugin result back to the page. buildScript opens nested
 * try{...}finally{ blocks, and getEndScript returns the braces that close them, so the script is
 * only complete once those braces follow it. With no result, the callback is called with no
 * argument and then croods.callbackDestroy gets its id. DO_RELEASE only destroys the callback.
 * Otherwise the result's JSON is passed, and the callback is destroyed unless keepCallback is set.
 */
package com.iflytek.croods.cross.core.bridge;

import com.iflytek.mobilex.hybrid.PluginResult;

public class CallbackScriptBuilder
{
    final String callbackId;
    
    final PluginResult result;
    
    CallbackScriptBuilder(PluginResult result, String callbackId)
    {
        if (callbackId == null)
        {
            throw new NullPointerException();
        }
        
        this.callbackId = callbackId;
        this.result = result;
    }
    
    /**
     * The brace count must match the blocks buildScript opened: two when a destroy call follows
     * the callback, one when only one block was written.
     */
    String getEndScript()
    {
        if (result == null)
        {
            return "}}";
        }
        
        // -2：无返回结果
        if ((result.getCode() == PluginResult.Status.DO_RELEASE))
        {
            return "}";
        }
        
        if (!result.getKeepCallback())
        {
            return "}}";
        }
        
        return "}";
    }
    
    String buildScript()
    {
        StringBuilder strBuilder = new StringBuilder();
        
        if (result == null)
        {
            strBuilder.append(String.format("try{%s(%s);}finally{", callbackId, ""));
            
            strBuilder.append(String.format("try{%s(%s);}finally{", "croods.callbackDestroy",
                "'" + callbackId + "'"));
        }
        else
        {
            if (result.getCode() == PluginResult.Status.DO_RELEASE)
            {
                strBuilder.append(String.format("try{%s(%s);}finally{", "croods.callbackDestroy",
                    "'" + callbackId + "'"));
            }
            else
            {
                strBuilder.append(String.format("try{%s(%s);}finally{", callbackId, result.toJSON()));
                
                if (!result.getKeepCallback())
                {
                    strBuilder.append(String.format("try{%s(%s);}finally{", "croods.callbackDestroy",
                        "'" + callbackId + "'"));
                }
            }
        }
        
        return strBuilder.toString();
    }
}

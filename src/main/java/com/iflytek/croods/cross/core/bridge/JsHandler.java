package com.iflytek.croods.cross.core.bridge;

public abstract class JsHandler
{
    public abstract void execute(MessageQueue bridgeResult);
    
    public void onPrepare()
    {
        // Do nothing
    }
}

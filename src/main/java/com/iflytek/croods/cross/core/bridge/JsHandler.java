/*
 * Base for objects that deliver queued scripts; onPrepare is an optional hook that does nothing by
 * default.
 */
package com.iflytek.croods.cross.core.bridge;

public abstract class JsHandler
{
    public abstract void execute(MessageQueue queue);
    
    public void onPrepare()
    {
        // Do nothing
    }
}

/*
 * Turns iflytek:-prefixed JSON messages into JsParams and runs them through the plugin manager.
 * While a call runs, the message queue is paused, and the finally block always unpauses it, even
 * when the plugin throws. Any Throwable is logged, not propagated. The calling thread is stored in
 * IFlyResourceAPI.jsThread before each call. finish resets the queue.
 */
package com.iflytek.croods.cross.core.bridge;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.logger.Logger;

public class JsDispatcher
{
    private static final String TAG = JsDispatcher.class.getSimpleName();
    
    private PluginManager controller;
    
    private MessageQueue queue;
    
    public JsDispatcher(PluginManager controller, MessageQueue queue)
    {
        this.controller = controller;
        this.queue = queue;
    }
    
    public String dispatch(JsParams params)
    {
        if (params == null)
        {
            return null;
        }

        // WebViewJsHandler.execute sends nothing while this flag is set, so scripts queued by the
        // plugin during the call stay in the queue.
        queue.setPaused(true);
        
        try
        {
            IFlyResourceAPI.jsThread = Thread.currentThread();

            controller.execute(params);
        }
        catch (Throwable e)
        {
            Logger.error(TAG, "dispatch JS execute error.", e);
        }
        finally
        {
            queue.setPaused(false);
        }
        
        return "";
    }
    
    public void finish()
    {
        queue.reset();
    }
    
    public static JsParams parseParams(String url)
    {
        JsParams jsParams = null;
        
        if (url != null && url.startsWith("iflytek:"))
        {
            jsParams = JsParams.parse(url.substring("iflytek:".length()));
            Logger.debug(TAG, jsParams == null ? "params is null" : jsParams.toString());
        }
        return jsParams;
    }
}

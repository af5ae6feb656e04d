/*
 * Delivers queued scripts to the web view. Unless the queue is paused, each execute call posts an
 * EvalJsRunnable to the activity's UI thread, and that runnable pops and loads one script. A call
 * made while paused sends nothing, so its scripts wait for a later execute call.
 */
package com.iflytek.croods.cross.core.bridge;

import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.IFlyWebViewEngine;

public class WebViewJsHandler extends JsHandler
{
    static final String TAG = WebViewJsHandler.class.getSimpleName();
    
    final IFlyWebViewEngine webView;
    
    private final ActivityInterface activity;

    public WebViewJsHandler(IFlyWebViewEngine webView, ActivityInterface activity)
    {
        this.webView = webView;
        this.activity = activity;
    }
    
    @Override
    public void execute(final MessageQueue queue)
    {
        // 队列暂停时不执行脚本
        if (queue.isPaused())
        {
            return;
        }
        
        activity.getActivity().runOnUiThread(new EvalJsRunnable(WebViewJsHandler.this, queue));
    }
}

/*
 * Runs on the UI thread: it pops the next script from the queue and loads it into the owner's web
 * view as a javascript: URL, and does nothing when the pop returns null.
 */
package com.iflytek.croods.cross.core.bridge;

import com.iflytek.logger.Logger;

class EvalJsRunnable implements Runnable
{
    final WebViewJsHandler owner;
    
    final MessageQueue queue;
    
    EvalJsRunnable(WebViewJsHandler owner, MessageQueue queue)
    {
        this.owner = owner;
        this.queue = queue;
    }
    
    @Override
    public void run()
    {
        String execString = queue.popScript();
        if (execString != null)
        {
            Logger.debug(WebViewJsHandler.TAG, "Send JS:" + execString);
            owner.webView.loadUrl("javascript:" + execString, false);
        }
    }
}

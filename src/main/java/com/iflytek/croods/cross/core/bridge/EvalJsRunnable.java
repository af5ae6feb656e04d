package com.iflytek.croods.cross.core.bridge;

import com.iflytek.logger.Logger;

class EvalJsRunnable implements Runnable
{
    final WebViewJsHandler owner;
    
    final MessageQueue script;
    
    EvalJsRunnable(WebViewJsHandler owner, MessageQueue script)
    {
        this.owner = owner;
        this.script = script;
    }
    
    @Override
    public void run()
    {
        String execString = script.popScript();
        if (execString != null)
        {
            Logger.debug(WebViewJsHandler.TAG, "Send JS:" + execString);
            owner.webView.loadUrl("javascript:" + execString, false);
        }
    }
}

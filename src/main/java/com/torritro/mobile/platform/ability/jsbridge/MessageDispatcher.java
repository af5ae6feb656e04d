/*
 * Takes a JSON batch of messages from the page and routes each one. A message with a responseId
 * answers an earlier native call: the callback stored under that id in webView.responseCallbacks
 * runs with the response data and is then removed. Any other message goes to the handler named by
 * handlerName, or to defaultHandler when there is no name. Its callback either replies under the
 * message's callbackId or does nothing.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

class MessageDispatcher implements ResponseCallback {
    
    final BridgeWebView webView;
    
    MessageDispatcher(BridgeWebView webView) {
        this.webView = webView;
    }
    
    /**
     * 处理 JavaScript 消息
     *
     * @param messageJSON
     */
    @Override
    public void onResponse(String messageJSON) {
        List<BridgeMessage> messageList = null;
        try {
            // An unparsable batch is logged and dropped as a whole.
            messageList = BridgeMessage.parseList(messageJSON);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return;
        }
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        for (int i = 0; i < messageList.size(); i++) {
            BridgeMessage message = messageList.get(i);
            // 响应的结果
            String responseId = message.getResponseId();
            if (!TextUtils.isEmpty(responseId)) {
                ResponseCallback responseHandler = webView.responseCallbacks.get(responseId);
                String responseData = message.getResponseData();
                // 处理
                responseHandler.onResponse(responseData);
                // 移除
                webView.responseCallbacks.remove(responseId);
            } else {

                String callbackStr = message.getCallbackId();
                ResponseCallback callback;
                if (!TextUtils.isEmpty(callbackStr)) {
                    // Only a message that carries a callbackId gets a callback that can reply.
                    callback = new QueuedResponseCallback(this, callbackStr);
                } else {
                    callback = new NoOpCallback(this);
                }

                JsHandler handler;
                if (!TextUtils.isEmpty(message.getHandlerName())) {
                    handler = webView.messageHandlers.get(message.getHandlerName());
                } else {
                    handler = webView.defaultHandler;
                }
                // An unknown handler name leaves the message unhandled, and no reply is sent.
                if (handler != null) {
                    // 分配给某个 Handler 进行处理
                    handler.handle(message.getData(), callback);
                }

            }
        }
    }
}

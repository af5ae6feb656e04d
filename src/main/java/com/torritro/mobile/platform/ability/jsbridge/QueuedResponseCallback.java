/*
 * Answers one page request. The response becomes a BridgeMessage whose responseId is the page's
 * key. It is sent through queueMessage, so it waits while startup messages are still buffered.
 */
package com.torritro.mobile.platform.ability.jsbridge;

/**
 * @ClassName QueuedResponseCallback
 */
class QueuedResponseCallback implements ResponseCallback {

    final MessageDispatcher owner;
    final String key;

    QueuedResponseCallback(MessageDispatcher owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResponse(String responseData) {
        BridgeMessage m = new BridgeMessage();
        m.setResponseId(key);
        m.setResponseData(responseData);
        owner.webView.queueMessage(m);
    }
}

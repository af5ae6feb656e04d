/*
 * Fallback handler that answers any message with a fixed text reply. A null callback means nothing
 * is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

public class DefaultJsHandler implements JsHandler {
    String handlerName = "DefaultHandler";

    public DefaultJsHandler() {
        super();
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        if(jsCallback != null) {
            jsCallback.onResponse("DefaultHandler response data");
        }
    }
}

/*
 * One bridge method: handle gets the page's request data and a callback for its reply.
 */
package com.torritro.mobile.platform.ability.jsbridge;

/**
 * 处理网页通过 JS 桥调用的一个方法
 */
public interface JsHandler {
    void handle(String data, ResponseCallback callback);
}

/*
 * Bridge handler that does no work of its own: it packs the web view, the name "getUserInfos" and
 * the page's callback into a WebViewHolder and posts it on the default EventBus, leaving any reply
 * to whichever subscriber receives that event.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.model.WebViewHolder;

import org.greenrobot.eventbus.EventBus;

class GetUserInfosHandler implements JsHandler {

    final JsMethodAdapter adapter;

    GetUserInfosHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        WebViewHolder holder = new WebViewHolder();
        holder.webView = this.adapter.webView;
        holder.name = "getUserInfos";
        holder.callback = callback;
        EventBus.getDefault().post(holder);
    }
}

/*
 * Serves getLocation by handing the page's callback to LocationHelper and then starting location;
 * the request data is never read.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.map.LocationHelper;

class GetLocationHandler implements JsHandler {

    final JsMethodAdapter adapter;

    GetLocationHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        LocationHelper.getInstance(this.adapter.webView.getContext(), callback);
        LocationHelper.startLocation();
    }
}

/*
 * Bridge handler that dismisses whatever DialogUtils is showing; it ignores its data and never
 * answers the callback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.widgets.DialogUtils;

class HideLoadingHandler implements JsHandler {

    final JsMethodAdapter adapter;

    HideLoadingHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        DialogUtils.dismiss();
    }
}

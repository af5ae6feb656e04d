/*
 * Shows a loading dialog with the page's params.showInfo text; it stores params on the shared
 * adapter and never calls the callback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.widgets.DialogUtils;

class ShowLoadingHandler implements JsHandler {

    final JsMethodAdapter adapter;

    ShowLoadingHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        // Parsing sits outside the try, so data that is not JSON throws to the caller instead of
        // being logged.
        this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        try {
            Context context =  this.adapter.webView.getContext();
            String showInfo = this.adapter.params.getString("showInfo");
            DialogUtils.createLoadingDialog(context, showInfo);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

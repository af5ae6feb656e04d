/*
 * Bridge handler that first sets params and callback on the shared adapter, so they are in place
 * when runOperation is called.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;

class OperationHandler implements JsHandler {

    final JsMethodAdapter adapter;

    OperationHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        this.adapter.callback = callback;
        this.adapter.runOperation();
    }
}

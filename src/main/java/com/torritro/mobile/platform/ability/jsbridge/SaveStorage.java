/*
 * Saves params.value under params.key in the RxSPTool store, where GetStorage reads it back. It
 * replies with the plain string "successful" rather than a JSON object.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtools.RxSPTool;

/**
 * 保存数据
 */
class SaveStorage implements JsHandler{

    final JsMethodAdapter adapter;

    SaveStorage(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {

        try{
            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            String key = adapter.params.getString("key"); //存储key值
            String value = adapter.params.getString("value");  //存储的值

            adapter.responseCallback = responseCallback;

            RxSPTool.putString(adapter.webView.context, key, value);

            // The reply is sent after the write call returns.
            adapter.responseCallback.onResponse("successful");
        }catch (Exception e){
            // On any error a toast is shown and no reply is sent.
            Toast.makeText(adapter.webView.context, "参数错误！",Toast.LENGTH_LONG).show();
        }


    }

}

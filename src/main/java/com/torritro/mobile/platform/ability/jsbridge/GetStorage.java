/*
 * Reads the string saved under params.key in the RxSPTool store and returns it as
 * {"data":{"value":...}}. SaveStorage writes to the same store and RemoveStorage clears it.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtools.RxSPTool;

/**
 * 获取存储的数据
 */
class GetStorage implements JsHandler{

    final JsMethodAdapter adapter;

    GetStorage(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        try{
            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            String key = adapter.params.getString("key"); //获取Value值的key值

            // The callback is stored only after the params parse, so a parse failure leaves the
            // previous callback on the adapter.
            adapter.responseCallback = responseCallback;

            String value = RxSPTool.getString(adapter.webView.context, key);

            JSONObject dataJSON = new JSONObject();
            dataJSON.put("value", value);

            JSONObject json = new JSONObject();
            json.put("data", dataJSON);

            String jsons = json.toJSONString();

            adapter.responseCallback.onResponse(jsons);

        }catch (Exception e){
            // Any failure, such as a missing params object, shows a toast and sends no reply.
            Toast.makeText(adapter.webView.context, "参数错误！",Toast.LENGTH_LONG).show();
        }
    }

}

/*
 * Removes one or more entries, named by params.key, from the RxSPTool store; several keys are
 * separated by commas. The reply is {"data":{"state":"successful"}}, or "faile" when a removal
 * throws.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtools.RxSPTool;

/**
 * 清空单条或多条数据
 */
class RemoveStorage implements JsHandler{

    final JsMethodAdapter adapter;

    RemoveStorage(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        try{
            JSONObject json = new JSONObject();
            JSONObject dataJSON = new JSONObject();

            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            String key = adapter.params.getString("key"); //清除的key值

            try {
                // Example: "a,b" removes a, then b. A failure part-way leaves the earlier keys
                // removed and reports "faile". A null key also throws here and reports "faile".
                if (key.contains(",")) {
                    String [] keys = key.split(",");
                    for (int i=0; i<keys.length; i++) {
                        RxSPTool.remove(adapter.webView.context, keys[i]);
                    }
                    dataJSON.put("state", "successful");

                } else {

                    RxSPTool.remove(adapter.webView.context, key);
                    dataJSON.put("state", "successful");

                }
            }catch (Exception e){
                e.printStackTrace();
                dataJSON.put("state", "faile");
            }

            // The callback is set after the removals, so it is set even when they fail. An error
            // before this point, such as unparseable data, sends no reply.
            adapter.responseCallback = responseCallback;
            json.put("data", dataJSON);

            String jsons = json.toJSONString();

            adapter.responseCallback.onResponse(jsons);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

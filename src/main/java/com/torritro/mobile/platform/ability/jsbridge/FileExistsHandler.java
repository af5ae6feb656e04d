/*
 * Tells the page whether the given file path exists, under data.FileIsExists.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.StorageUtils;

/**
 * 判断文件是否存在
 */
class FileExistsHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    FileExistsHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        // Missing data or a missing params key throws before any reply is sent.
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String filepath = adapter.params.getString("filepath");
        JSONObject json = new JSONObject();
        JSONObject json_data = new JSONObject();
        // Unlike the media handlers, '$' is not turned into '/' here, so the path is checked
        // exactly as sent.
        json_data.put("FileIsExists", StorageUtils.fileExists(filepath));
        json.put("data", json_data);
        callback.onResponse(json.toJSONString());

    }
}

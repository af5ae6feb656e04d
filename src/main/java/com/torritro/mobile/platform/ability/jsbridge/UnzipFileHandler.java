/*
 * Unpacks a zip archive named by the page into the folder that holds it. It replies
 * {"data":{"code":"0"}} on success and code "1" when any step throws. The request's callback and
 * params are stored on the shared adapter before use.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.utils.ZipUtils;

import java.io.File;

/**
 * 解压文件
 */
class UnzipFileHandler implements JsHandler {

    final JsMethodAdapter adapter;

    UnzipFileHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            adapter.callback = jsCallback;
            adapter.params = com.alibaba.fastjson.JSONObject.parseObject(messageJson).getJSONObject("params");
            // The page writes the path with "$" in place of "/", e.g. "$sdcard$a.zip" becomes
            // "/sdcard/a.zip".
            File zipFile = new File(adapter.params.getString("path").replace("$", "/"));
            // The trailing separator makes the target a folder path, e.g. "/sdcard/".
            ZipUtils.unzip(zipFile, zipFile.getParent() + File.separator);

            com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
            data.put("code", "0");
            result.put("data", data);
            adapter.callback.onResponse(result.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
            data.put("code", "1");
            result.put("data", data);
            // The callback is stored before the message is parsed, so even a malformed message
            // gets the code "1" reply.
            adapter.callback.onResponse(result.toJSONString());
        }
    }
}

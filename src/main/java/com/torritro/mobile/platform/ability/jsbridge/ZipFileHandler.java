/*
 * Packs a file or folder named by the page into a zip next to it. It replies {"data":{"code":"0"}}
 * on success or code "1" on any exception, after storing the callback and params on the shared
 * adapter. The page writes "/" as "$" in the path.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.utils.ZipUtils;

import java.io.File;

/**
 * 压缩文件
 */
class ZipFileHandler implements JsHandler {

    final JsMethodAdapter adapter;

    ZipFileHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            adapter.callback = jsCallback;
            adapter.params = com.alibaba.fastjson.JSONObject.parseObject(messageJson).getJSONObject("params");
            File path = new File(adapter.params.getString("path").replace("$", "/"));
            if (path.isFile()) {
                String temp = adapter.params.getString("path").replace("$", "/");
                // The lookahead splits at the last dot only when no further dot or slash follows
                // it. So "/a/b.c/report.txt" gives "/a/b.c/report", and the zip becomes
                // "/a/b.c/report.zip". A file with no extension is not split, and its zip is the
                // full path plus ".zip".
                String[] fileTemp = temp.split("\\.(?=[^./]*$)"); // 只去掉文件名的扩展名
                String zipPath = fileTemp[0] + ".zip";
                ZipUtils.zip(path.getPath(), zipPath);
            } else {
                // A folder keeps its full name, e.g. "/sdcard/docs" becomes "/sdcard/docs.zip".
                ZipUtils.zip(path.getPath(), path.getPath() + ".zip");
            }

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
            adapter.callback.onResponse(result.toJSONString());
        }
    }
}

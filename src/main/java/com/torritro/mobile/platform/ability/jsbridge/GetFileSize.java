/*
 * Answers the page with a size figure in kilobytes for params.savepath, as
 * {"data":{"filesize":"<n>KB"}}. The path is used as is when it contains the external storage path
 * and is otherwise joined onto that path.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.StorageUtils;

import java.io.File;

/**
 * 文件路径获取大小
 */
class GetFileSize implements JsHandler{

    final JsMethodAdapter adapter;

    GetFileSize(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        adapter.responseCallback = responseCallback;
        JSONObject json = new JSONObject();
        JSONObject dataJSON = new JSONObject();
        // Parsing happens outside the try, so a missing params object or savepath throws out of
        // handle.
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String str = adapter.params.getString("savepath"); //文件地址

        String path;
        // Example: "docs/a.txt" becomes <storage>/docs/a.txt, while "/storage/emulated/0/a.txt" is
        // kept as given when storage is /storage/emulated/0.
        if (str.contains(Environment.getExternalStorageDirectory().getPath())) {
            //绝对路径
            path = str;
        } else {
            //相对路径
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + str;
        }
        try {
            // The value from StorageUtils.getAvailableSize is divided by 1024 with truncation; for
            // example, 5000 becomes 4 and the reply reads "4KB".
            long fileSize = StorageUtils.getAvailableSize(new File(path)) / 1024L ;
            dataJSON.put("filesize",fileSize+ "KB");
            json.put("data", dataJSON);
            String jsons = json.toJSONString();
            adapter.responseCallback.onResponse(jsons);

        } catch (Exception e) {
            // Errors are printed and no reply is sent.
            e.printStackTrace();
        }
    }

}

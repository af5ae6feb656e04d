/*
 * Deletes a file named by the page and reports whether the deletion succeeded, as
 * {"data":{"isdelete":...}}, through the callback stored on the shared adapter. params.filepath is
 * taken as absolute when it already contains the external storage path and is otherwise joined
 * onto it. The resolved path must lie inside external storage before anything is removed.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtools.RxFileTool;

import java.io.File;
import java.io.IOException;

/**
 * 删除文件
 */
class DeleteFile implements JsHandler{

    final JsMethodAdapter adapter;

    DeleteFile(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        adapter.responseCallback = responseCallback;
        JSONObject json = new JSONObject();
        JSONObject dataJSON = new JSONObject();
        // Parsing and the path test run before the try, so malformed data or a missing filepath
        // throws out of handle with no reply.
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String str = adapter.params.getString("filepath");//下载文件的目录以及文件名称
        String path;
        // Example: with storage at /storage/emulated/0, "Download/a.pdf" becomes
        // /storage/emulated/0/Download/a.pdf, while a value that already contains that path is
        // used unchanged.
        if (str.contains(Environment.getExternalStorageDirectory().getPath())) {
            //绝对路径
            path = str;

        } else {
            //相对路径
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + str;
        }
        try {
            // A path that resolves outside external storage gets isdelete false without any file
            // operation.
            if (!isInsideExternalStorage(path)) {
                dataJSON.put("isdelete", false);
                json.put("data", dataJSON);
                adapter.responseCallback.onResponse(json.toJSONString());
                return;
            }
            RxFileTool.deleteFile(path);
            dataJSON.put("isdelete", RxFileTool.deleteFile(path));
            json.put("data", dataJSON);
            String jsons = json.toJSONString();
            adapter.responseCallback.onResponse(jsons);

        } catch (Exception e) {
            // Errors are only printed, and no reply is sent.
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths remove .. segments, so with a base of /storage/emulated/0 the path
     * /storage/emulated/0/../1/a resolves to /storage/emulated/1/a and is refused. The trailing
     * separator stops a sibling such as /storage/emulated/0x from passing the prefix test. A
     * failure to resolve counts as outside.
     */
    private static boolean isInsideExternalStorage(String path) {
        try {
            String base = Environment.getExternalStorageDirectory().getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}

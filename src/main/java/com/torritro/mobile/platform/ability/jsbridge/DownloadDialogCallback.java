/*
 * Receives the result string of an OverwriteDownloadTask that DownloadFile starts for flag 3. It
 * passes that string back to the page as {"data":{"savepath":data}} through the response callback
 * stored on the shared adapter. Params are read from the adapter when the result arrives, so a
 * later bridge call that replaces adapter.params changes what is read here.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.os.Environment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.callbacks.StringCallback;

import java.io.File;

/**
 * 下载完成后将保存路径回传给页面
 */
class DownloadDialogCallback implements StringCallback {

    /**
     * The DownloadFile handler whose adapter supplies the params, the response callback and the
     * context for the error toast.
     */
    final DownloadFile handler;

    private String savePath;

    DownloadDialogCallback(final DownloadFile handler){
        this.handler = handler;
    }

    @Override
    public void onReceive(String data) {

        try{
            //判断传进来的路径是否已包含外部存储路径
            if ((handler.adapter.params.getString("savename")).contains(Environment.getExternalStorageDirectory().getPath())) {
                savePath = handler.adapter.params.getString("savename");
            } else {
                savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + handler.adapter.params.getString("savename");
            }

            JSONObject json = new JSONObject();
            JSONObject dataJSON = new JSONObject();
            // The page receives the string delivered by the task.
            dataJSON.put("savepath", data);

            json.put("data", dataJSON);

            String jsons = json.toJSONString();

            handler.adapter.responseCallback.onResponse(jsons);

        }catch(Exception e){
            e.printStackTrace();

            Toast.makeText(handler.adapter.webView.context, "下载文件出错",Toast.LENGTH_LONG).show();
        }
    }
}

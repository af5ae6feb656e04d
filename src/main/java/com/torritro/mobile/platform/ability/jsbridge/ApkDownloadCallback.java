/*
 * Finishes an APK download, where data is the saved file's path or null on failure. On success it
 * starts the package installer for that file. It then reports the path to the page through the
 * ResponseCallback stored on the shared adapter. The installer is started first, so if starting it
 * throws, the page never hears of the path.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.callbacks.StringCallback;

import java.io.File;

/**
 * apk 下载完成后安装，并把保存路径回传给页面
 */
class ApkDownloadCallback implements StringCallback {

    final ApkDownloadHandler handler;

    ApkDownloadCallback(ApkDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(String data) {
        Context ctx = handler.adapter.webView.context;
        // A null path means the download failed; the user sees a toast and the page gets no
        // response at all.
        if (data == null) {
            Toast.makeText(ctx, "apk下载安装失败！", Toast.LENGTH_LONG).show();
            return;
        }
        File apk = new File(data);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        ctx.startActivity(intent);

        // Reply shape is {"data":{"savepath":<path>}}, e.g. {"data":{"savepath":"/sdcard/x.apk"}}.
        JSONObject json = new JSONObject();
        JSONObject dataJSON = new JSONObject();
        dataJSON.put("savepath", data);
        json.put("data", dataJSON);
        handler.adapter.callback.onResponse(json.toJSONString());
    }
}

/*
 * Shows a horizontal, non-cancelable progress dialog as soon as it is constructed, and later
 * reports an upload's outcome to the bridge callback. The worker thread calls sendProgress any
 * number of times and then sendResult. Both methods only post Runnables to a main-looper Handler,
 * so the dialog and the callback are touched on the main thread. Because one Handler queues the
 * posts in order, every progress update runs before the dismissal.
 */
package com.torritro.mobile.platform.ability.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * 文件上传进度与结果：上传中显示进度条，结束后把服务器的应答（或失败信息）回传给网页
 */
public class UploadProgress {

    final ResponseCallback callback;
    final ProgressDialog progressDialog;
    final Handler handler = new Handler(Looper.getMainLooper());

    public UploadProgress(ResponseCallback callback, Context context) {
        this.callback = callback;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在上传...");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    /**
     * 工作线程调用：已发送 written 字节，共 total 字节（未知时为 -1）
     */
    public void sendProgress(final long written, final long total) {
        // Unknown or zero lengths are skipped, which also keeps the division below from dividing
        // by zero; for example, 512 of 2048 bytes gives 25 on the 0 to 100 scale.
        if (total > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setProgress((int) (written * 100 / total));
                }
            });
        }
    }

    /**
     * 工作线程调用：2xx 应答原样回传，其余状态码或 error 不为空时回传 {"data":{"code":"1","msg":...}}
     */
    public void sendResult(final int statusCode, final String body, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // Success means no error and a status from 200 to 299. A 404 with body "nf"
                // instead sends msg "HTTP 404 nf", and an error sends its toString whatever the
                // status.
                if (error == null && statusCode / 100 == 2) {
                    callback.onResponse(body);
                } else {
                    JSONObject data = new JSONObject();
                    data.put("code", "1");
                    data.put("msg", error != null ? error.toString() : "HTTP " + statusCode + " " + body);
                    JSONObject result = new JSONObject();
                    result.put("data", data);
                    callback.onResponse(result.toJSONString());
                }
            }
        });
    }
}

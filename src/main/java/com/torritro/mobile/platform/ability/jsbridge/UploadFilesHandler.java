/*
 * Bridge handler that uploads local files plus optional form fields as one multipart POST, built
 * from the page's params and run on the UploadClient's executor. The file list and URL arrive with
 * '$' in place of '/'. Progress and the final reply reach the page through an UploadProgress that
 * wraps the callback. handle returns once the task is submitted, and any failure while building
 * the request is only logged.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.utils.UploadProgress;
import com.torritro.mobile.platform.ability.utils.http.MultipartBuilder;
import com.torritro.mobile.platform.ability.utils.http.UploadClient;
import com.torritro.mobile.platform.ability.utils.http.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;

class UploadFilesHandler implements JsHandler {

    final JsMethodAdapter adapter;

    UploadFilesHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            this.adapter.callback = callback;
            this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            // A nested params.params object, if present, becomes extra text fields; if it can't be
            // read as an object, inputMap stays null.
            JSONObject inputMap = null;
            try {
                inputMap = this.adapter.params.getJSONObject("params");
            } catch (Exception exception) {
            }
            Context context = this.adapter.webView.context;
            // Example: "$sdcard$a.jpg,$sdcard$b.png" becomes "/sdcard/a.jpg,/sdcard/b.png". A
            // missing fileList or url throws here, and handle ends with only a log.
            String filePaths = this.adapter.params.getString("fileList").replace("$", "/");
            String url = this.adapter.params.getString("url").replace("$", "/");
            ResponseCallback fileCallback = this.adapter.callback;
            MultipartBuilder multipartBuilder = new MultipartBuilder();
            ArrayList<String> fileList = new ArrayList();
            try {
                // Splitting on "," gives one path per entry; String.split drops trailing empty
                // strings, so "a.jpg," yields a single path.
                if (filePaths.contains(",")) {
                    String[] filesArray = filePaths.split(",");
                    for (int i = 0; i < filesArray.length; i++) {
                        fileList.add(filesArray[i]);
                    }
                } else {
                    fileList.add(filePaths);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            int i = 0;
            while (i < fileList.size()) {
                try {
                    File file = new File(fileList.get(i));
                    // Parts are named by list position (files0, files1, ...). A missing file is
                    // skipped but still uses up its index, so later files keep their own numbers.
                    multipartBuilder.addFile("files" + i, new FileInputStream(file), file.getName());
                } catch (FileNotFoundException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                i++;
            }
            if (inputMap != null) {
                // Each key is sent with its value read as a string, in the key set's iteration
                // order.
                Object[] keys = inputMap.keySet().toArray();
                for (i = 0; i < inputMap.size(); i++) {
                    try {
                        multipartBuilder.addField("" + keys[i], inputMap.getString("" + keys[i]));
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            UploadClient uploadClient = new UploadClient();
            UploadProgress progress = new UploadProgress(fileCallback, context);
            HttpEntity entity = UploadClient.buildEntity(multipartBuilder);
            org.apache.http.client.HttpClient httpClient = uploadClient.httpClient;
            org.apache.http.protocol.HttpContext httpContext = uploadClient.httpContext;
            org.apache.http.client.methods.HttpPost request = new org.apache.http.client.methods.HttpPost(url);
            // If buildEntity returns null, the POST is sent without a body.
            if (entity != null) {
                request.setEntity(entity);
            }
            // The task is only submitted to the client's executor, so handle returns before the
            // upload finishes.
            uploadClient.executor.submit(new UploadTask(httpClient, httpContext, request, progress));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

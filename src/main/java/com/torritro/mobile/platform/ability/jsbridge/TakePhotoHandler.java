package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.utils.StorageUtils;

import java.io.File;

class TakePhotoHandler implements JsHandler {

    final JsMethodAdapter adapter;

    TakePhotoHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            this.adapter.callback = callback;
            Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
            // Example: keyword "id" at millis 123 gives <external storage>/mplat/image/id_123.jpg;
            // a missing keyword gives a name starting with "null_".
            this.adapter.photoFile = new File(Environment.getExternalStorageDirectory(), "/mplat/image/" + this.adapter.params.getString("keyword") + "_" + System.currentTimeMillis() + ".jpg");
            // The timestamp makes the name new in practice, so the empty file is normally created
            // here before the camera writes to it.
            if (!this.adapter.photoFile.exists()) {
                StorageUtils.createFile(this.adapter.photoFile.getAbsolutePath());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                this.adapter.photoUri = Uri.fromFile(this.adapter.photoFile);
                camera.putExtra("output", this.adapter.photoUri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                // _data is the MediaStore column that holds a file path, so the inserted row
                // points at photoFile.
                contentValues.put("_data", this.adapter.photoFile.getAbsolutePath());
                int permission = ContextCompat.checkSelfPermission(this.adapter.webView.context, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this.adapter.webView.context, "\u8bf7\u5f00\u542f\u5b58\u50a8\u6743\u9650", Toast.LENGTH_SHORT).show();
                    // This returns without launching the camera or answering the callback;
                    // photoFile already holds the new path, while photoUri keeps its previous
                    // value.
                    return;
                } else {
                    this.adapter.photoUri = ((Activity) this.adapter.webView.getContext()).getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    camera.putExtra("output", this.adapter.photoUri);
                }
            }
            ((Activity) this.adapter.webView.getContext()).startActivityForResult(camera, 272);
        } catch (Exception e) {
            // Any other failure, such as a context that isn't an Activity, is only logged, and the
            // page gets no reply.
            ThrowableExtension.printStackTrace(e);
        }
    }
}

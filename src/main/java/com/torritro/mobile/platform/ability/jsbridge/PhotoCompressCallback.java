/*
 * Finishes a single-photo request from JsMethodAdapter. The compressed file replaces the original
 * at adapter.photoFile, and the page is answered through adapter.callback with
 * {"data":{"photoName":...,"photoPath":...}}. On failure only a toast is shown, so the page gets
 * no answer.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.torritro.mobile.platform.ability.R;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * TakePhoto
 */
class PhotoCompressCallback implements OnCompressListener {

    final JsMethodAdapter adapter;

    PhotoCompressCallback(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        File oldFile = new File(adapter.photoFile.getAbsolutePath());
        boolean isSuccess = oldFile.delete();
        // The && short-circuits, so no rename is tried when the delete fails.
        boolean isChange = isSuccess && file.renameTo(new File(adapter.photoFile.getAbsolutePath()));
        // 原图没能替换（删除或改名失败，如跨存储卷）时回传压缩图本身
        File photo = isChange ? new File(adapter.photoFile.getAbsolutePath()) : file;
        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("photoName", photo.getName());
        data.put("photoPath", photo.getAbsoluteFile());
        result.put("data", data);
        adapter.callback.onResponse(result.toJSONString());
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(adapter.webView.getContext(), adapter.webView.getContext().getString(R.string.photo_exception), Toast.LENGTH_LONG).show();
    }
}

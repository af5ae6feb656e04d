/*
 * Deletes the app's internal cache folder tree and, when external storage is mounted, the external
 * one too, then shows a success toast. The page gets no reply through jsCallback.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.torritro.mobile.platform.ability.utils.FileTreeUtils;

/**
 * 清理缓存
 */
class ClearCacheHandler implements JsHandler {

    final JsMethodAdapter adapter;

    ClearCacheHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        Context ctx = adapter.webView.context;
        // 清除内部缓存
        FileTreeUtils.deleteRecursive(ctx.getCacheDir());
        // 清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileTreeUtils.deleteRecursive(ctx.getExternalCacheDir());
        }
        Toast.makeText(adapter.webView.context, "清除成功！", Toast.LENGTH_LONG).show();
    }
}

/*
 * Opens a system chooser for any openable file type and stores the callback on the adapter. The
 * chosen file comes back to the hosting activity's result handling under request code 279, not
 * through this method.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

class FileChooserHandler implements JsHandler {
    final JsMethodAdapter adapter;

    FileChooserHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        this.adapter.callback = jsCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            ((Activity) this.adapter.webView.context).startActivityForResult(Intent.createChooser(intent, "选择文件"), 279);
        } catch (ActivityNotFoundException ex) {
            // Only a missing file-handling app is caught here, and it shows a short toast.
            Toast.makeText(this.adapter.webView.context, "请安装一个文件管理器", Toast.LENGTH_SHORT).show();
        }
    }
}

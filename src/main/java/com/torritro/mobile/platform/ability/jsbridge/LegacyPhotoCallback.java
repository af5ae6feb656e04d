/*
 * Handles the compressed result for a single photo taken through MethodAdapter, whose static
 * photoPath names the original picture. The original is deleted and the compressed file is renamed
 * into its place. A JSON object with the photo's name and absolute path is then built. Errors show
 * a toast.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.callback.AbilityCallback;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class LegacyPhotoCallback implements OnCompressListener {

    final MethodAdapter adapter;

    LegacyPhotoCallback(MethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        File oldFile = new File(MethodAdapter.photoPath);
        boolean isSuccess = oldFile.delete();
        // The rename is tried only after the delete succeeds, so the original path is free; if
        // either step fails, nothing more is done.
        if (isSuccess) {
            boolean isChange = file.renameTo(new File(MethodAdapter.photoPath));
            if (isChange) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
                data.put("photoName", new File(MethodAdapter.photoPath).getName());
                data.put("photoPath", new File(MethodAdapter.photoPath).getAbsoluteFile());
                result.put("data", data);
                AbilityCallback callback = adapter.callback;
                result.toJSONString();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.photo_exception), Toast.LENGTH_LONG).show();
    }
}

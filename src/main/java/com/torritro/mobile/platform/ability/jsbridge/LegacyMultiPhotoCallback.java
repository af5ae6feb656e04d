/*
 * Collects compressed photos for a multi-photo request made through MethodAdapter; the caller
 * shares the photoFiles and photoPaths lists. When the number of results reaches the number of
 * inputs, every file is moved under the external storage's mplat/image folder with a
 * timestamp-and-index name. The list of names and paths is then passed as JSON to
 * adapter.callback.onResult. A failure only shows a toast.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.os.Environment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.callback.AbilityCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class LegacyMultiPhotoCallback implements OnCompressListener {

    final MethodAdapter adapter;
    final List photoFiles;
    final ArrayList photoPaths;

    LegacyMultiPhotoCallback(MethodAdapter adapter, List photoFiles, ArrayList photoPaths) {
        this.adapter = adapter;
        this.photoFiles = photoFiles;
        this.photoPaths = photoPaths;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        photoFiles.add(file);
        // Matching the input count triggers the single reply; e.g. with 3 paths, the first two
        // calls only add to the list. A failed compression never adds a file, so in that case the
        // count is never reached and no reply is sent.
        if (photoFiles.size() == photoPaths.size()) {
            com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
            JSONArray photos = new JSONArray();
            for (Object photoFile : photoFiles) {
                // photos.size() grows by one each pass, so names end in _0, _1, _2 and stay
                // distinct even when the millisecond clock has not moved.
                File another = new File(Environment.getExternalStorageDirectory() + "//mplat/image/", System.currentTimeMillis() + "_" + photos.size() + ".jpg");
                ((File)photoFile).renameTo(another);
                com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
                data.put("photoName", another.getName());
                data.put("photoPath", another.getAbsoluteFile());
                photos.add(data);
            }
            result.put("data", photos);
            AbilityCallback callback = adapter.callback;
            callback.onResult(result.toJSONString());
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.photo_exception), Toast.LENGTH_SHORT).show();
    }
}

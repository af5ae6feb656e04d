/*
 * Starts the system crop activity on an image whose path comes from the web page, and writes the
 * cropped JPEG next to the source as a _corp.jpg file. The callback, params, crop path and crop
 * file are kept on the shared adapter, and no reply is sent from here. The activity is started
 * with request code 785, and any exception is only logged.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;

class CropImageHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    CropImageHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            // The callback is stored instead of being answered, because the crop finishes in
            // another activity.
            adapter.callback = callback;
            JSONObject params = JSONObject.parseObject(data).getJSONObject("params");
            adapter.params = params;
            // Each '$' becomes '/', so '$sdcard$a.png' becomes '/sdcard/a.png'.
            String path = adapter.params.getString("path").replace("$", "/");
    
            File file = new File(path);
            Uri uri = Uri.fromFile(file);

            // 去掉文件扩展名（只看最后一段路径）后拼接剪切文件名
            int dotIndex = path.lastIndexOf('.');
            // The extension is cut only when the last dot comes after the last slash:
            // '/sdcard/pic.png' gives '/sdcard/pic_corp.jpg', while '/sdcard/v1.2/pic' gives
            // '/sdcard/v1.2/pic_corp.jpg'.
            adapter.corpPath = (dotIndex > path.lastIndexOf('/') ? path.substring(0, dotIndex) : path) + "_corp.jpg";
            adapter.corpFile = new File(adapter.corpPath);
    
            try {
                if (!adapter.corpFile.exists()) {
                    // A failure to create the file is only logged, and the crop is still started.
                    adapter.corpFile.createNewFile();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
    
            Context ctx = adapter.webView.context;
            File cropFile  = adapter.corpFile;
            float aspectX = adapter.params.getFloatValue("aspectX");
            float aspectY = adapter.params.getFloatValue("aspectY");
            
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N the source is passed as a FileProvider content uri whose
                // authority is the package name plus '.fileprovider'. If that provider does not
                // cover the path, getUriForFile throws into the outer catch.
                Uri contentUri = FileProvider.getUriForFile(ctx , ctx.getPackageName() + ".fileprovider", new File(uri.getPath()));
                intent.setDataAndType(contentUri, "image/*");
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("output", Uri.parse("file:///" + cropFile.getAbsolutePath()));
            } else {
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("output", Uri.fromFile(cropFile));
            }
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
    
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", (int) aspectX);
            intent.putExtra("aspectY", (int) aspectY);
            // 返回的data为null，图片存储在output路径下
            intent.putExtra("return-data", false);
    
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            ((Activity) ctx).startActivityForResult(intent, 785);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            e.toString();
        }
    }
}

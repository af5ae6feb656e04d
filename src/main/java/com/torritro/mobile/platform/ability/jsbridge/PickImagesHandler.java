/*
 * Bridge handler that launches the multi-image selector for a result, limited to params.picNum
 * images, and keeps params and callback on the adapter for the later reply.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelector;

class PickImagesHandler implements JsHandler {

    final JsMethodAdapter adapter;

    PickImagesHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        this.adapter.callback = callback;
        // The doubled "//" is harmless because File collapses repeated separators; the folder is
        // created if it is absent, and the result of mkdirs is ignored.
        File folder = new File(Environment.getExternalStorageDirectory() + "//mplat/image/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // getIntValue gives 0 when picNum is missing, and the camera option is turned off in the
        // selector.
        MultiImageSelector.create().showCamera(false).count(this.adapter.params.getIntValue("picNum")).start((Activity) this.adapter.webView.getContext(), 274);
    }
}

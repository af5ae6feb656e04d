/*
 * Reports screen size and density to JS. It fills DisplayMetrics from the default display of the
 * hosting activity. It then replies once through the stored callback with the four values nested
 * under data.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

class DisplayMetricsHandler implements JsHandler {
    final JsMethodAdapter adapter;

    DisplayMetricsHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            this.adapter.callback = jsCallback;
            int width = 0;
            int height = 0;
            float density = 0;
            int densityDpi = 0;
            DisplayMetrics dm = new DisplayMetrics();
            // The context must be an Activity. Otherwise the cast throws, and the catch shows a
            // long toast without replying.
            Activity activity = (Activity) this.adapter.webView.context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;         // 屏幕宽度（像素）
            height = dm.heightPixels;       // 屏幕高度（像素）
            density = dm.density;           // 屏幕密度（0.75 / 1.0 / 1.5）
            densityDpi = dm.densityDpi;     // 屏幕密度DPI（120 / 160 / 240）

            JSONObject callbackJsonObj = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("widthPixels", width);
            data.put("heightPixels", height);
            data.put("density", density);
            data.put("densityDpi", densityDpi);

            // The reply has this shape, e.g.
            // {"data":{"widthPixels":1080,"heightPixels":1920,"density":3.0,"densityDpi":480}}.
            callbackJsonObj.put("data", data);

            this.adapter.callback.onResponse(callbackJsonObj.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.adapter.webView.context, "像素获取失败！", Toast.LENGTH_LONG).show();
        }
    }
}

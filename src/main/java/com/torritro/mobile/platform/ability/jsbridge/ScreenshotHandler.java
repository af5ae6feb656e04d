/*
 * Captures the activity's window, cuts off the status bar and saves the bitmap through the
 * adapter. It replies with code 0 and the saved path, or with code 1 and null when saving gives no
 * path.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;

/**
 * 截屏
 */
class ScreenshotHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    ScreenshotHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        View view = adapter.activity.getWindow().getDecorView();
        // The drawing cache is enabled only for this capture, then destroyed and disabled once the
        // cropped copy exists.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is the status bar height. For example, a 1080x1920 screen
        // with a 72-pixel bar gives a 1080x1848 crop starting at y 72.
        int statusBarHeigth = rect.top;// 状态栏高度
        WindowManager windowManager = adapter.activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // 获取屏幕宽和高
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        bmp = Bitmap.createBitmap(bmp, 0, statusBarHeigth, width,
                height - statusBarHeigth);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        String path = adapter.saveBitmap(bmp);
        JSONObject res = new JSONObject();
        try {
            if (path != null) {
                res.put("code", 0);
            } else {
                res.put("code", 1);
            }
            res.put("msg", path);
        } catch (SQLException e) {
            res.put("code", 1);
            res.put("msg", null);
        } finally {
            callback.onResponse(res.toJSONString());
        }
    }
}

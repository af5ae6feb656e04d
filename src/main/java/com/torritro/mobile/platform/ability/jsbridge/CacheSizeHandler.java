/*
 * Reports to the page how much space the app's cache folders take. It sums the internal cache and,
 * when external storage is mounted, the external cache, then replies once through the given
 * callback with {"data":{"cachesize":...}}. The size is divided by 1024 per step into K, M, GB or
 * TB, with two decimals rounded half up. Any failure while measuring is printed, and the reply is
 * still sent with an empty data object.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.os.Environment;

import com.torritro.mobile.platform.ability.utils.FileTreeUtils;

import java.math.BigDecimal;

/**
 * 获取缓存大小
 */
class CacheSizeHandler implements JsHandler {

    final JsMethodAdapter adapter;

    CacheSizeHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, final ResponseCallback jsCallback) {
        final com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        final com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        try {
            Context ctx = adapter.webView.context;
            // 内部存储缓存
            long cacheSize = FileTreeUtils.getFolderSize(ctx.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += FileTreeUtils.getFolderSize(ctx.getExternalCacheDir()); // 外部存储缓存
            }
            // Converts bytes to kilobytes; anything under 1 KB is reported as "0K", e.g. 800 bytes
            // gives 0.78 and so "0K".
            double cache = cacheSize / 1024.0;
            if (cache < 1.0) {
                data.put("cachesize", "0K");
            } else {
                double M = cache / 1024.0;
                if (M < 1.0) {
                    // Going through Double.toString rounds the printed decimal rather than the
                    // double's exact binary value; e.g. 5,000 bytes is 4.8828125 K, sent as
                    // "4.88K".
                    data.put("cachesize", new BigDecimal(Double.toString(cache)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K");
                } else {
                    double GB = M / 1024.0;
                    if (GB < 1.0) {
                        // e.g. 3,145,728 bytes is 3072 K, which is 3.0 M, sent as "3.00M".
                        data.put("cachesize", new BigDecimal(Double.toString(M)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M");
                    } else {
                        double TB = GB / 1024.0;
                        if (TB < 1.0) {
                            data.put("cachesize", new BigDecimal(Double.toString(GB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB");
                        } else {
                            data.put("cachesize", new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB");
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.put("data", data);
        jsCallback.onResponse(result.toJSONString());
    }
}

/*
 * Replies to the page with the device's available memory, read from ActivityManager and formatted
 * for display by Formatter.formatFileSize, and the total memory as given by
 * DeviceInfoUtils.getTotalMemory. The reply has the form
 * {"data":{"availmemory":...,"totalmemory":...}}. A failure is printed, and the reply still goes
 * out with whatever keys were set before it.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

/**
 * 获取内存信息
 */
class MemoryInfoHandler implements JsHandler {

    final JsMethodAdapter adapter;

    MemoryInfoHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, final ResponseCallback jsCallback) {
        final com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        final com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        try {
            Context context = adapter.webView.context;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            // 获取内存状态
            am.getMemoryInfo(outInfo);
            // 获取可用内存大小并格式化
            data.put("availmemory", Formatter.formatFileSize(context, outInfo.availMem));
            // 获取总内存大小
            data.put("totalmemory", DeviceInfoUtils.getTotalMemory(adapter.webView.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is sent outside the try block, so the page always gets exactly one answer.
        result.put("data", data);
        jsCallback.onResponse(result.toJSONString());
    }
}

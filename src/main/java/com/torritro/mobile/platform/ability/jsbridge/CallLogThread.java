/*
 * Background thread that answers one call-log request: it pauses, queries the call log for the
 * stored number, and replies through the callback it captured when it was built.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.utils.CallLogUtils;

class CallLogThread extends Thread {

    final CallLogHandler handler;
    // 创建时取下，线程等待期间网页的其他调用会改写 adapter 的 params 和 callback
    final String telNum;
    final ResponseCallback callback;

    CallLogThread(CallLogHandler owner) {
        this.handler = owner;
        this.telNum = owner.adapter.params.getString("telNum");
        this.callback = owner.adapter.callback;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                // Nothing notifies this monitor, so the thread normally pauses the full 1020 ms;
                // an interrupt is only logged, and the query still runs.
                wait(1020L);
            }
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        JSONObject callLogList;
        try {
            callLogList = CallLogUtils.queryCallLog(this.handler.adapter.webView.context, this.telNum);
        } catch (SecurityException e) {
            // 没有通话记录权限：在主线程提示
            this.handler.adapter.handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(handler.adapter.webView.context, "\u8bf7\u6253\u5f00\u8bbf\u95ee\u901a\u8bdd\u8bb0\u5f55\u6743\u9650\uff01", Toast.LENGTH_LONG).show();
                }
            });
            // On this path the callback is never answered, so the page gets no reply.
            return;
        }
        // The reply is wrapped as {"data": <result>}, and the callback is invoked from this
        // background thread, not the UI thread.
        JSONObject json = new JSONObject();
        json.put("data", callLogList);
        this.callback.onResponse(json.toJSONString());
    }
}

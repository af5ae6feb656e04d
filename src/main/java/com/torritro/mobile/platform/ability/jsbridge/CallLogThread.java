package com.torritro.mobile.platform.ability.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.utils.CallLogUtils;

class CallLogThread extends Thread {

    final CallLogHandler handler;

    CallLogThread(CallLogHandler owner) {
        this.handler = owner;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(1020L);
            }
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        JSONObject callLogList = CallLogUtils.queryCallLog(this.handler.adapter.webView.context, this.handler.adapter.params.getString("telNum"));
        JSONObject json = new JSONObject();
        json.put("data", callLogList);
        this.handler.adapter.callback.onResponse(json.toJSONString());
    }
}

/*
 * Bridge handler that opens an SMS compose screen addressed to params.telNum with params.smsBody
 * filled in. Nothing is sent automatically, and the callback is never used.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

class SendSmsHandler implements JsHandler {

    final JsMethodAdapter adapter;

    SendSmsHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        this.adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String smsNum = this.adapter.params.getString("telNum");
        String messageBody = this.adapter.params.getString("smsBody");
        Uri smsToUri = Uri.parse("smsto:" + smsNum);
        Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
        intent.putExtra("sms_body", messageBody);
        // There is no try here, so if no app handles SENDTO, the ActivityNotFoundException from
        // startActivity reaches the caller.
        this.adapter.webView.getContext().startActivity(intent);
    }
}

/*
 * Bridge handler that starts CaptureActivity for a result and keeps the page's callback on the
 * adapter, because the scan result arrives later through the activity under request code 275.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.torritro.mobile.platform.ability.qrcode.CaptureActivity;

class ScanQrCodeHandler implements JsHandler {

    final JsMethodAdapter adapter;

    ScanQrCodeHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        this.adapter.callback = callback;
        Intent intent = new Intent(this.adapter.webView.getContext(), CaptureActivity.class);
        ((Activity) this.adapter.webView.getContext()).startActivityForResult(intent, 275);
    }
}

/*
 * Shows a short toast with the text registerChangeScreenIntensity and does nothing else. The
 * request data is ignored and no reply is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.widget.Toast;

/**
 * registerChangeScreenIntensity：仅弹出提示
 */
class RegisterScreenIntensityHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    RegisterScreenIntensityHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        Toast.makeText(adapter.webView.getContext(),
                "registerChangeScreenIntensity", Toast.LENGTH_SHORT).show();
    }
}

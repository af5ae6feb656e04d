/*
 * Click listener for a back button: it steps the bridge web view back through its history, and
 * once no history is left it finishes the hosting activity.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final BridgeWebView webView;

    BackButtonListener(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            ((Activity) this.webView.context).finish();
        }
    }
}

/*
 * Click handler for the title-bar close button. It calls finish directly, so none of the
 * activity's onBackPressed handling runs.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

/**
 * 标题栏关闭：直接关闭整个网页
 */
class WebViewCloseClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

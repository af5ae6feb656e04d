/*
 * Click handler for the title-bar back button. It goes through the activity's onBackPressed, so it
 * takes the same path as the system back key.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

/**
 * 标题栏返回：网页能后退则后退，否则关闭页面
 */
class WebViewBackClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

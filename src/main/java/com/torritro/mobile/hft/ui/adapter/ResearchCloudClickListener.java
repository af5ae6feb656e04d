/*
 * Handles taps on the home page footer. After a login check it opens WebViewActivity at a fixed
 * research desktop address, with the current user's ticket appended as the ticket query parameter
 * and a fixed page title.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;

class ResearchCloudClickListener implements View.OnClickListener {
    final HomeAppAdapter adapter;

    ResearchCloudClickListener(HomeAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // When ensureLoggedIn returns false nothing opens; the ticket is read only after the check
        // and is appended to the address as it is.
        if (LoginChecker.ensureLoggedIn()) {
            String url = "http://research.example:81/Research_Mobile/ResearchDesktop/Index?ticket=" + UserInfo.getUserInfo().getTicket();
            Intent it = new Intent(adapter.mContext, WebViewActivity.class);
            it.putExtra("URL", url);
            it.putExtra("title", "调研云");
            adapter.mContext.startActivity(it);
        }
    }
}

/*
 * Opens the bound app when its row is clicked. Apps whose visit type is "0" open directly, and all
 * others open only after LoginChecker.ensureLoggedIn returns true.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.view.View;

import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.utils.AppUpdater;

class AppInfoClickListener implements View.OnClickListener {
    final AppInfoAdapter adapter;
    /**
     * Captured at bind time, so the click acts on the item the row showed when it was last bound.
     */
    final AppInfo info;

    AppInfoClickListener(AppInfoAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (info.getVisitType().equals("0")) {
            AppUpdater.openApp(adapter.activity, info);
        } else if (LoginChecker.ensureLoggedIn()) {
            AppUpdater.openApp(adapter.activity, info);
        }
    }
}

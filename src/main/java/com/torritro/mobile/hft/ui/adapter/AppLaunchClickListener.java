/*
 * Turns a tap in a nested app grid into a call to ServiceAdapter.handleAppClick, which decides
 * between a sub-app list screen and launching the app.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.view.View;

import com.torritro.mobile.hft.data.entity.Service;

class AppLaunchClickListener implements OnItemClickListener {
    final ServiceAdapter adapter;
    final AppGridAdapter gridAdapter;
    final Service service;

    AppLaunchClickListener(ServiceAdapter adapter, AppGridAdapter gridAdapter, Service service) {
        this.adapter = adapter;
        this.gridAdapter = gridAdapter;
        this.service = service;
    }

    @Override
    public void onItemClick(View view, final int onClickIndex) {
        // The index is a position inside gridAdapter, so it is resolved to its Second entry there
        // before delegating.
        Service.Second second = gridAdapter.getItem(onClickIndex);
        adapter.handleAppClick(second,service);
    }
}

/*
 * Forwards taps on a row of an AppSummaryAdapter to HomeAppAdapter.onSecondItemClick, together
 * with the category Service that the row's list was built from.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.view.View;

import com.torritro.mobile.hft.data.entity.Service;

class AppClickListener implements OnItemClickListener {
    final HomeAppAdapter adapter;
    final AppSummaryAdapter listAdapter;
    final Service service;

    AppClickListener(HomeAppAdapter adapter, AppSummaryAdapter listAdapter, Service service) {
        this.adapter = adapter;
        this.listAdapter = listAdapter;
        this.service = service;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The entry is looked up by position in the summary adapter when the tap happens, so
        // whatever that adapter holds at that moment decides what opens.
        adapter.onSecondItemClick(listAdapter.getItem(position), service);
    }
}

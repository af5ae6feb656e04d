/*
 * Forwards taps on the home page feature grid to HomeAppAdapter.onSecondItemClick, passing the
 * tapped grid entry and the Service that the grid was built from.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.view.View;

import com.torritro.mobile.hft.data.entity.Service;

class HomeAppClickListener implements OnItemClickListener {
    final HomeAppAdapter adapter;
    final AppGridAdapter gridAdapter;
    final Service service;

    HomeAppClickListener(HomeAppAdapter adapter, AppGridAdapter gridAdapter, Service service) {
        this.adapter = adapter;
        this.gridAdapter = gridAdapter;
        this.service = service;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The entry is read from the grid adapter by the tapped position when the tap happens.
        adapter.onSecondItemClick(gridAdapter.getItem(position), service);
    }
}

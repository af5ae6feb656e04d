/*
 * Runs a search for the historyAdapter entry at the tapped position of an AdapterView-based list,
 * passing the same "0" first argument as the other search triggers.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int position, final long arg3) {
        activity.presenter.searchApps("0", activity.historyAdapter.getItem(position));
    }
}

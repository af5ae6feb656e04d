/*
 * Runs a search for a tapped entry of hotList and also puts the term in the input box; blank
 * entries are ignored.
 */
package com.torritro.mobile.hft.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torritro.mobile.hft.ui.adapter.OnItemClickListener;

class SearchHistoryClickListener implements OnItemClickListener{

    final SearchActivity activity;

    SearchHistoryClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        if (!TextUtils.isEmpty(activity.hotList.get(position))) {
            activity.etInput.setText(activity.hotList.get(position));
            // The first argument is passed as "0" for every search started from this list.
            activity.presenter.searchApps("0", activity.hotList.get(position).toString());
        }
    }
}

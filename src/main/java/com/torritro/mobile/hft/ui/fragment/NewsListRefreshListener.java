/*
 * Pages the news list for the spring view. a() restarts at page 1 with an emptied list, and b()
 * loads the next page while page is below totalCount. Both run 500 ms later on the calling
 * thread's looper and skip if the activity is gone or finishing.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.os.Handler;

import com.ustc.sx.R;

class NewsListRefreshListener implements com.liaoinstan.springview.widget.e {

    final NewsListFragment fragment;

    NewsListRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        new Handler().postDelayed(() -> {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.page = 1;
            fragment.newsList.clear();
            fragment.loadData();
        }, 500);
    }

    @Override
    public void b() {
        new Handler().postDelayed(() -> {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            // Pages count from 1: with totalCount 3, two load-more pulls fetch pages 2 and 3, and
            // the third calls springview.a() and shows the no-data toast.
            if (fragment.page < fragment.totalCount) {
                fragment.page++;
                fragment.loadData();
            } else {
                fragment.springview.a();
                fragment.showToast(fragment.getString(R.string.no_data));
            }
        }, 500);
    }
}

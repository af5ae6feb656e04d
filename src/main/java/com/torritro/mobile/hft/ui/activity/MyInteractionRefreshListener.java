/*
 * Wires the two gesture callbacks to paged loading through presenter.loadGovernList, ten items per
 * page for the current user. Each load is posted half a second later on a Handler.
 */
package com.torritro.mobile.hft.ui.activity;

import android.os.Handler;

import com.liaoinstan.springview.widget.e;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.UserInfo;

class MyInteractionRefreshListener implements e{

    final MyInteractionActivity activity;

    MyInteractionRefreshListener(final MyInteractionActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void a() {
        new Handler().postDelayed(() -> {
            // Refresh always restarts from page 1.
            activity.page = 1;
            activity.presenter.loadGovernList("", "", activity.page, 10, UserInfo.getUserInfo().getUserId());
        }, 500L);
    }

    // 上拉加载更多
    @Override
    public void b() {
        new Handler().postDelayed(() -> {
            if (activity != null && !activity.isFinishing()) {
                // totalCount is compared with the page number. With page 2 and totalCount 3, page
                // 3 is loaded; at page 3 the user is told there is no more data.
                if (activity.page < activity.totalCount) {
                    activity.page++;
                    activity.presenter.loadGovernList("", "", activity.page, 10, UserInfo.getUserInfo().getUserId());
                } else {
                    activity.springview.a();
                    activity.showToast(activity.getString(R.string.no_data));
                }
            }
        }, 500L);
    }
}

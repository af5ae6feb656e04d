/*
 * Opens whatever a tapped search result points to, closing any popup first. A result with no
 * third-level list opens its app, requiring login unless visitType is "0". Otherwise the
 * third-level list and the app name are sent to AppResultActivity.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.ui.adapter.OnItemClickListener;
import com.torritro.mobile.hft.utils.AppUpdater;
import com.torritro.mobile.hft.utils.DelayUtils;

class ServiceItemClickListener implements OnItemClickListener{

    final SearchActivity activity;

    ServiceItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }

        final Service.Second secondList = activity.resultAdapter.getItem(position);
        if (secondList.getThirdList() == null || secondList.getThirdList().size() == 0) {
            String mHtml5Url = secondList.getAppInfo().getVisitType();
            // Only visitType "0" skips the login check; any other value opens the app only when
            // ensureLoggedIn returns true.
            if (mHtml5Url.equals("0")) {
                // 直接打开应用
                AppUpdater.openApp(activity.context, secondList.getAppInfo());
            } else {
                // 其他类型需先确认登录状态
                if (LoginChecker.ensureLoggedIn()) {
                    AppUpdater.openApp(activity.context, secondList.getAppInfo());
                }
            }
        } else {
            //防止多次重复点击
            if (DelayUtils.isNotFastClick()) {
                // isNotFastClick gates this path so that two quick taps do not start the result
                // screen twice.
                Intent intent = new Intent(activity.context, AppResultActivity.class);
                Bundle bundle = new Bundle();
                // The list travels as a Serializable under "apps", with the app name under
                // "title", the two keys this bundle carries.
                bundle.putSerializable("apps", secondList.getThirdList());
                bundle.putString("title", secondList.getAppInfo().getAppName());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
}

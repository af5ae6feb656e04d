/*
 * Handles a tap on a row in the speech screen's app list by turning the row position into an
 * AppInfo and opening that app's link. The position picks a key from keys, and the key picks the
 * AppInfo from infoMap. The fragment supplies the presenter used to record the visit, the context
 * for that record and for the Intent, and startActivity.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.zhouwei.library.a;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.presenter.SearchPresenter;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;

import java.util.List;
import java.util.Map;

class AppItemClickListener implements AdapterView.OnItemClickListener {

    final SpeechFragment fragment;
    final Map infoMap;
    final List keys;
    final a callback;

    AppItemClickListener(SpeechFragment fragment, Map infoMap, List keys, a callback) {
        this.fragment = fragment;
        this.infoMap = infoMap;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must be a valid index into keys, and infoMap must hold an AppInfo for that key;
        // otherwise the lookup or the getVisitType call fails.
        AppInfo info = (AppInfo) infoMap.get(keys.get(position));
        // Visit type 0 records the visit for the current user, opens the app link in
        // WebViewActivity, then calls callback.a(). Any other type needs
        // LoginChecker.ensureLoggedIn() to pass first.
        if (info.getVisitType().equals("0") || LoginChecker.ensureLoggedIn()) {
            ((SearchPresenter) fragment.presenter).recordVisit(fragment.context, UserInfo.getUserInfo().getUserId(), info.getId());
            Intent intent = new Intent(fragment.context, WebViewActivity.class);
            intent.putExtra("URL", info.getAppLink());
            fragment.startActivity(intent);
            callback.a();
        }
    }
}

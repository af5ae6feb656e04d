/*
 * Handles taps on the home headline ticker. Behind a fast-click guard, it opens WebViewActivity
 * with the tapped news item's title, its first image URL, the page URL and the type "news". The
 * item is taken from the adapter's newsList by the ticker position.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.torritro.mobile.hft.ui.custom.OnPositionClickListener;
import com.torritro.mobile.hft.utils.DelayUtils;

class NewsItemClickListener implements OnPositionClickListener {
    final HomeAppAdapter adapter;

    NewsItemClickListener(HomeAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionClick(int position) {
        if (DelayUtils.isNotFastClick()) {
            Intent intent = new Intent(adapter.activity, WebViewActivity.class);
            intent.putExtra("newsTitle", adapter.newsList.get(position).getTitle());
            if (!TextUtils.isEmpty(adapter.newsList.get(position).getIconUrl())) {
                // The icon field may hold several comma-separated URLs, and only the first is
                // passed on. Example: "a.png,b.png" sends "a.png".
                intent.putExtra("newsImg", adapter.newsList.get(position).getIconUrl().split(",")[0]);
            }
            // Any view URL starting with "http" (which includes https) is used unchanged; anything
            // else is treated as a path and prefixed with the fixed news base address.
            if (adapter.newsList.get(position).getViewUrl().startsWith("http")) {
                intent.putExtra("URL", adapter.newsList.get(position).getViewUrl());
            } else {
                intent.putExtra("URL", "https://portal.example:18080/news/" + adapter.newsList.get(position).getViewUrl());
            }
            intent.putExtra("TYPE", "news");
            adapter.activity.startActivity(intent);
        }
    }
}

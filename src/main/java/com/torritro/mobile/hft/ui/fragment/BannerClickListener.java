/*
 * Opens the link of a tapped home banner in WebViewActivity, sent under the extra key "URL". The
 * position from the banner widget indexes the banners list this listener was built with, so that
 * list must match the banners on screen.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;

import java.util.List;

class BannerClickListener implements com.youth.banner.a.b {

    final HomePageFragment fragment;
    final List banners;

    BannerClickListener(HomePageFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void a(int position) {
        String linkUrl = ((BannerInfo) banners.get(position)).getLinkUrl();
        // Banners whose link is null or empty ignore the tap.
        if (!TextUtils.isEmpty(linkUrl)) {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("URL", linkUrl);
            fragment.startActivity(intent);
        }
    }
}

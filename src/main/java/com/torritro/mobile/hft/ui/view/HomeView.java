/*
 * Callbacks a home screen implements to receive services together with news, banners, and cached
 * news as a raw list. It must also provide createDialog.
 */
package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;

import java.util.ArrayList;
import java.util.List;

public interface HomeView extends BaseView {
    void showServicesAndNews(List<Service> services, List<News> newsList);

    void showBanners(List<BannerInfo> banners);

    void showNewsCache(ArrayList news);

    public void createDialog();
}

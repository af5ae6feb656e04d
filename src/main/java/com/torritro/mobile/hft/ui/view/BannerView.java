package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.BannerInfo;

import java.util.List;

/**
 * Banners, a newer version and hiding the loading state each have their own callback.
 */
public interface BannerView extends BaseView{
    public void showBanners(List<BannerInfo> banners);
    public void showNewVersion(String downloadUrl);
    public void hideLoading();
}

package com.torritro.mobile.hft.presenter;

import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.ui.view.AppView;
import com.torritro.mobile.hft.ui.view.EmptyView;
import com.torritro.mobile.hft.ui.view.GovernView;
import com.torritro.mobile.hft.ui.view.HomeView;
import com.torritro.mobile.hft.ui.view.NewsView;
import com.torritro.mobile.hft.ui.view.SecondServiceView;
import com.torritro.mobile.hft.ui.view.ServiceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One view for every presenter under test: keeps what each callback last received. */
class RecordingView implements HomeView, AppView, NewsView, GovernView, SecondServiceView, ServiceView, EmptyView {

    String error;
    String message;
    boolean dialog;
    List<BannerInfo> banners;
    List<Service> services;
    List<News> news;
    ArrayList cache;
    List<Category> categories;
    int pageCount;
    List<GovernInfo> governInfos;
    List<Service.Second> seconds;
    List<String> tags;
    Map<String, AppInfo> apps;
    String notice;

    @Override public void error(String message) { error = message; }
    @Override public void netError() { error = "net"; }
    @Override public void showProgressBar(String... content) { }
    @Override public void closeProgressBar() { }
    @Override public void createDialog() { dialog = true; }

    @Override public void showServicesAndNews(List<Service> services, List<News> newsList) { this.services = services; news = newsList; }
    @Override public void showBanners(List<BannerInfo> banners) { this.banners = banners; }
    @Override public void showNewsCache(ArrayList news) { cache = news; }

    @Override public void getNewsSuccess(List<News> newsList, int page, String type) { news = newsList; pageCount = page; }
    @Override public void getNewsCacheSuccess(ArrayList newsList) { cache = newsList; }
    @Override public void getNewsCacheFailed() { dialog = true; }
    @Override public void getCategorySuccess(List<Category> categoryList) { categories = categoryList; }

    @Override public void showGovernInfo(List<GovernInfo> items, int rank) { governInfos = items; pageCount = rank; }

    @Override public void showSecondServices(List<Service.Second> secondServices) { seconds = secondServices; }
    @Override public void showTags(List<String> tags) { this.tags = tags; }
    @Override public void showMessage(String msg) { message = msg; }

    @Override public void showApps(Map<String, AppInfo> appMap) { apps = appMap; }
    @Override public void showAppNames(List<String> names) { tags = names; }

    @Override public void showRecommendServices(ArrayList<Service> data) { }
    @Override public void showServices(ArrayList<Service> data) { services = data; }
    @Override public void showNotice(String content) { notice = content; }
    @Override public void showError(String error) { message = error; }
}

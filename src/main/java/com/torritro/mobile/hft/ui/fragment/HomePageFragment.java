/*
 * Home tab showing a banner, a service list and a news list, loaded live through HomePresenter and
 * NewsPresenter or, without a network, from their caches. initData creates both presenters and
 * initView wires the views and issues the requests; loadData does nothing. The presenters answer
 * through the HomeView, ServiceView and NewsView callbacks, which fill banner, services and
 * newsList. Cached data comes as ArrayList bundles whose slots hold fixed types, and a failed news
 * cache read falls back to the live request.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.presenter.HomePresenter;
import com.torritro.mobile.hft.presenter.NewsPresenter;
import com.torritro.mobile.hft.ui.activity.MainActivity;
import com.torritro.mobile.hft.ui.activity.SearchActivity;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.torritro.mobile.hft.ui.activity.ServiceView;
import com.torritro.mobile.hft.ui.adapter.HomeAppAdapter;
import com.torritro.mobile.hft.ui.adapter.NewsAdapter;
import com.torritro.mobile.hft.ui.custom.BounceScrollView;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;
import com.torritro.mobile.hft.ui.custom.ListDividerDecoration;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.HomeView;
import com.torritro.mobile.hft.ui.view.NewsView;
import com.torritro.mobile.hft.utils.DelayUtils;
import com.torritro.mobile.hft.utils.NetworkUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment<HomePresenter> implements ServiceView, HomeView, NewsView {

    /**
     * Cleared and refilled in place by showServicesAndNews; showServices replaces the second-level
     * entries of its first element.
     */
    private List<Service> services = new ArrayList<>();
    /**
     * Contents replaced by getNewsSuccess; item clicks read from it by position.
     */
    private List<News> newsList = new ArrayList<>();
    /**
     * Replaced by showServicesAndNews and passed to each new HomeAppAdapter.
     */
    private List<News> topNewsList = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rv_appList)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_bm_more)
    TextView tv_bm_more;
    @BindView(R.id.iv_zhengce)
    ImageView ivZhengce;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.rv_news)
    RecyclerView newsRecyclerView;
    @BindView(R.id.tv_search)
    TextView tv;
    @BindView(R.id.home_news)
    StateLayout newsStateLayout;
    @BindView(R.id.state_appList)
    StateLayout mStateLayout;
    @BindView(R.id.springview)
    BounceScrollView scrollView;

    private HomeAppAdapter appAdapter;
    private NewsPresenter newsPresenter;
    NewsAdapter newsAdapter;

    @Override
    protected void initData() {
        presenter = new HomePresenter(this);
        newsPresenter = new NewsPresenter(this);
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // throttleFirst lets one click through per second, so a quick double tap opens
        // SearchActivity once.
        com.jakewharton.rxbinding2.view.RxView.clicks(llSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(activity, SearchActivity.class);
            startActivity(intent);
        });

        //分割线
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_splite_line));

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(activity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(divider);

        // With a network the home data, banners and news are requested live; without one, both
        // presenters are asked for cached copies instead.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            presenter.loadHomeData();
            presenter.loadBanners();
            // getNewsCacheFailed repeats this exact request; keep the two in step.
            newsPresenter.loadNewsPage("800f0eda6ece4198850d15671e518feb", 1, 3, UserInfo.getUserInfo().getUserId());
        } else {
            presenter.loadCachedHome();
            newsPresenter.loadCachedHomeNews();
        }

        scrollView.setOnScrollChangeListener(new HomeScrollListener(this));

        newsAdapter = new NewsAdapter(getActivity(), R.layout.item_news, newsList);
        newsRecyclerView.setAdapter(newsAdapter);
        newsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // Draws a 1px #f5f5f5 band under each news row with a paint, over the theme divider
        // drawable when the theme has one.
        ListDividerDecoration decoration = new ListDividerDecoration(
                getActivity(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#f5f5f5"));
        newsRecyclerView.addItemDecoration(decoration);

        newsAdapter.setOnItemClickListener((itemView, pos) -> {
            // Taps refused by DelayUtils.isNotFastClick do nothing.
            if (DelayUtils.isNotFastClick()) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("newsTitle", newsList.get(pos).getTitle());
                if (!TextUtils.isEmpty(newsList.get(pos).getIconUrl())) {
                    // Only the first comma-separated icon URL is passed: "a.png,b.png" gives
                    // "a.png".
                    intent.putExtra("newsImg", newsList.get(pos).getIconUrl().split(",")[0]);
                }
                // Values starting with "http", "https" included, are used as they are; anything
                // else is appended to the fixed portal base address.
                if (newsList.get(pos).getViewUrl().startsWith("http")) {
                    intent.putExtra("URL", newsList.get(pos).getViewUrl());
                } else {
                    intent.putExtra("URL", "https://news.example:18080/portal/" + newsList.get(pos).getViewUrl());
                }
                intent.putExtra("TYPE", "news");
                startActivity(intent);
            }
        });

        tv_bm_more.setOnClickListener(new HomeMessageClickListener(this));
        ivZhengce.setOnClickListener(new HomeNewsClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void error(String msg) {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Builds a new HomeAppAdapter on every call over services and the new topNews. services is
     * then refilled in place, and notifyDataSetChanged shows it.
     */
    @Override
    public void showServicesAndNews(List<Service> serviceList, List<News> topNews) {
        topNewsList = topNews;
        appAdapter = new HomeAppAdapter(getActivity(), services, topNewsList);
        mRecyclerView.setAdapter(appAdapter);

        services.clear();
        services.addAll(serviceList);
        appAdapter.notifyDataSetChanged();
    }

    /**
     * Each call sets the images, the animation and 1500 ms auto-play, then restarts the banner
     * with a click listener bound to this list.
     */
    @Override
    public void showBanners(List<BannerInfo> list) {
        banner.setImageLoader(new HomeBannerImageLoader(this))
                .setImages(list)
                .setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(new BannerClickListener(this, list));
    }

    /**
     * Slot 0 holds banners, slot 1 services and slot 2 top news; the generic casts are unchecked,
     * so a wrongly typed slot fails only when its elements are used.
     */
    @Override
    public void showNewsCache(ArrayList newsCache) {
        showBanners((ArrayList<BannerInfo>) newsCache.get(0));
        showServicesAndNews((ArrayList<Service>) newsCache.get(1), (ArrayList<News>) newsCache.get(2));
    }

    /**
     * Only asks the presenter for the home data again.
     */
    @Override
    public void createDialog() {
        presenter.loadHomeData();
    }

    /**
     * Puts list into the first service group's second-level entries and sets a new adapter so the
     * change shows.
     */
    @Override
    public void showServices(List<Service.Second> list) {
        if (services.get(0) != null) {
            List<Service.Second> secondList = services.get(0).getSecondList();
            secondList.clear();
            secondList.addAll(list);
            appAdapter = new HomeAppAdapter(getActivity(), services, topNewsList);
            mRecyclerView.setAdapter(appAdapter);
            appAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the home data through the presenter.
     */
    @Override
    public void onEmpty() {
        presenter.loadHomeData();
    }

    /**
     * Registers this fragment as MainActivity's fragment listener; under any other host activity
     * nothing is registered.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setFragmentListener(this);
        }
    }

    @Override
    public void getCategorySuccess(List<Category> list) {

    }

    /**
     * A null or empty result shows the empty view and keeps earlier items. Otherwise newsList is
     * replaced, not appended, and the adapter gets time mode 1 and the given time base.
     */
    @Override
    public void getNewsSuccess(List<News> list, int pagecount, String timebase) {
        if (list == null || list.size() == 0) {
            //没有数据
            newsStateLayout.showEmptyView();
        } else {
            newsStateLayout.showContentView();

            newsList.clear();
            newsList.addAll(list);
            newsAdapter.setTimeMode(1);
            newsAdapter.setTimeBase(timebase);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The cached bundle carries the news in slot 0; it is shown through getNewsSuccess with an
     * empty time base.
     */
    @Override
    public void getNewsCacheSuccess(ArrayList list) {
        getNewsSuccess((ArrayList<News>) list.get(0), 0, "");
    }

    /**
     * Falls back to the live news request that initView makes when online.
     */
    @Override
    public void getNewsCacheFailed() {
        newsPresenter.loadNewsPage("800f0eda6ece4198850d15671e518feb", 1, 3, UserInfo.getUserInfo().getUserId());
    }

}

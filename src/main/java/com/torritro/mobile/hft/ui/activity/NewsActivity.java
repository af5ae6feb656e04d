/*
 * Shows news as tabbed pages, one per category. initView asks the presenter to load categories.
 * getCategorySuccess takes a category list, builds the pager adapter, attaches it to the ViewPager
 * and links the tabs, so the tabs stay empty until that callback runs. The other NewsView
 * callbacks have empty bodies.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.presenter.NewsPresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.NewsPagerAdapter;
import com.torritro.mobile.hft.ui.view.NewsView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsView{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    NewsPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        tvTitle.setText("资讯");
        presenter.loadNewsCategories();
    }

    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void getCategorySuccess(List<Category> categoryList) {
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), categoryList);
        viewpager.setAdapter(pagerAdapter);
        // Keeps every category page built off screen instead of the default of one on each side.
        // For example, with 5 categories all 5 pages stay alive.
        viewpager.setOffscreenPageLimit(categoryList.size());
        // This must follow setAdapter, because setupWithViewPager takes its tab titles from the
        // adapter that is now attached.
        tab.setupWithViewPager(viewpager);
    }

    @Override
    public void getNewsSuccess(List<News> list, int maxPage, String type) {
    }

    @Override
    public void getNewsCacheSuccess(ArrayList list) {

    }

    @Override
    public void getNewsCacheFailed() {

    }

}

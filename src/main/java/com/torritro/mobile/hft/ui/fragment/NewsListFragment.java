/*
 * Shows one category's news as a paged list inside a refresh view, and opens a tapped item in
 * WebViewActivity. The category comes from the arguments set by newInstance and is read in
 * initView. The first load runs once, after both the view is built and the page is visible,
 * whichever comes last, guarded by the inherited loaded flag. NewsFragment can also call
 * getNewsByParentId or initRequest to switch what the list shows. Results come back in
 * getNewsSuccess, which appends them to newsList.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.presenter.NewsPresenter;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.torritro.mobile.hft.ui.adapter.NewsAdapter;
import com.torritro.mobile.hft.ui.custom.ListDividerDecoration;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.NewsView;
import com.torritro.mobile.hft.utils.DelayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新闻列表Fragment
 */
public class NewsListFragment extends BaseFragment<NewsPresenter> implements NewsView {

    /**
     * Argument key under which newInstance stores the Category and initView reads it back.
     */
    public static final String CATEGORY = "category";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    private Category category;
    /**
     * Page number sent with each request; back to 1 whenever a caller passes from 0.
     */
    int page = 1;
    /**
     * Replaced by each response's total; 999 only until the first response arrives.
     */
    int totalCount = 999;
    List<News> newsList = new ArrayList<>();
    /**
     * Last value passed to setUserVisibleHint, read by initView to start a load for a page that
     * became visible before its view existed.
     */
    private boolean userVisible;
    NewsAdapter newsAdapter;

    // 工厂模式，注入参数到当前Fragment
    public static NewsListFragment newInstance(Category category) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CATEGORY, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getCategorySuccess(List<Category> entity) {
    }

    @Override
    public void getNewsSuccess(List<News> entity, int totalCount, String timeBase) {
        this.totalCount = totalCount;
        if (springview != null) {
            springview.a();
        }
        // Nothing returned: on page 1 the empty view replaces the list, on later pages only a
        // toast appears and the loaded items stay.
        if(entity == null || entity.size() == 0){
            Log.i("infor", "statelayout" + page+"");
            if (page == 1) {
                statelayout.showEmptyView();
            } else {
                showToast(getString(R.string.no_data));
            }
        }else{
            statelayout.showContentView();
            // Results are appended, not swapped in, so callers clear newsList (from 0) before
            // asking for a fresh first page.
            newsList.addAll(entity);
            newsAdapter.setTimeMode(1);
            newsAdapter.setTimeBase(timeBase);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        presenter = new NewsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void loadData() {
        // Pages hold 10 items. A category without children is fetched by its own id; one with
        // children goes through getNewsByParentId with from 1, keeping the current list and page.
        if (category.getChildCategotyList() == null || category.getChildCategotyList().size() == 0) {
            presenter.loadNewsPageDelayed(category.getId(), page, 10, UserInfo.getUserInfo().getUserId());
        } else {
            getNewsByParentId(category, 1);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before loadData, which reads category.
        category = (Category) getArguments().getSerializable(CATEGORY);

        springview.a(SpringView.Type.FOLLOW);
        springview.setAlpha(1);
        springview.a(new NewsListRefreshListener(this));
        springview.a(new com.liaoinstan.springview.a.d(getContext()));
        springview.b(new com.liaoinstan.springview.a.d(getContext()));

        newsAdapter = new NewsAdapter(getActivity(), R.layout.item_news, newsList);
        rv.setAdapter(newsAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#000000")));

        newsAdapter.setOnItemClickListener((v, position) -> {
            // Fast repeated taps are ignored. Only the first comma-separated icon url is passed
            // on, and a view url not starting with "http" is taken as a path on the fixed news
            // host.
            if (DelayUtils.isNotFastClick()) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("newsTitle", newsList.get(position).getTitle());
                if(!TextUtils.isEmpty(newsList.get(position).getIconUrl())){
                    intent.putExtra("newsImg", newsList.get(position).getIconUrl().split(",")[0]);
                }
                if (newsList.get(position).getViewUrl().startsWith("http")) {
                    intent.putExtra("URL", newsList.get(position).getViewUrl());
                } else {
                    intent.putExtra("URL", "https://app.example:18080/news/" + newsList.get(position).getViewUrl());
                }
                intent.putExtra("TYPE", "news");
                startActivity(intent);
            }
        });

        // Covers setUserVisibleHint(true) arriving before the view was built.
        if (userVisible && !loaded) {
            loadData();
            loaded = true;
        }
    }

    // 按照父类请求
    public void getNewsByParentId(Category categroy, int from) {
        // from 0 starts over at page 1 with an empty list; any other value continues with the
        // current page and items.
        if (from == 0) {
            newsList.clear();
            page = 1;
        }
        category = categroy;
        // Only the children's ids, joined by getId, are sent, never the parent's own id.
        String id = getId(categroy.getChildCategotyList());
        presenter.loadNewsByParent(id, page, 10, UserInfo.getUserInfo().getUserId());
    }

    // 拼接子分类id，跳过第一项及“更多”“收起”
    public String getId(List<Category> childList) {
        String id = "";
        for (int i = 0; i < childList.size(); i++) {
            if (i == 0) {
                continue;
            }
            if (childList.get(i).getName().equals("更多")) {
                continue;
            }
            if (childList.get(i).getName().equals("收起")) {
                continue;
            }
            // Only the last list element is written without a trailing comma. For example,
            // children [x, A, B] give "idA,idB". Lists with one item or none give "". A list
            // ending with "更多" or "收起" leaves a comma, taken off below.
            if (i == (childList.size() - 1)) {
                id += childList.get(i).getId();
                break;
            } else {
                id += childList.get(i).getId() + ",";
            }
        }
        if (id.endsWith(",")) {
            id = id.substring(0, id.length() - 1);
        }
        return id;
    }

    /**
     * Fetches by the given category's own id, not by its children's.
     */
    public void initRequest(int pagerPosition, Category category, int from) {
        if (from == 0) {
            newsList.clear();
            page = 1;
        }
        this.category = category;
        presenter.loadNewsPageDelayed(category.getId(), page, 10, UserInfo.getUserInfo().getUserId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Without a presenter the first load is left to initView, which checks userVisible.
        if (presenter == null) {
            return;
        }
        if (isVisibleToUser && !loaded) {
            loadData();
            loaded = true;
        }
    }

    // 网络错误，表现 空布局
    @Override
    public void netError() {
        super.netError();
        statelayout.showEmptyView();
    }

    @Override
    public void getNewsCacheSuccess(ArrayList cache) {
    }

    @Override
    public void getNewsCacheFailed() {
    }
}

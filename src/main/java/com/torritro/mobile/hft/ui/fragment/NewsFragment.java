/*
 * Shows news as one tab and ViewPager page per top-level category, with a four-column grid of the
 * current page's child categories above the pager. initView wires the grid's click handling and
 * asks the presenter for the category tree. getCategorySuccess then builds the pager, chooses
 * fixed or scrollable tabs, sets each page's selected child to 0 and fills the grid. Above four
 * children the grid shows three plus a "更多" entry that expands the list, and a trailing "收起" entry
 * collapses it again. Clicking any other child makes the current page's NewsListFragment reload
 * from its first page.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.presenter.NewsPresenter;
import com.torritro.mobile.hft.ui.adapter.CategoryAdapter;
import com.torritro.mobile.hft.ui.adapter.NewsPagerAdapter;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.NewsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.split_line)
    View split_line;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.child_recycleview)
    RecyclerView rv;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Category> categories = new ArrayList<>();// 新闻分类总数
    List<Category> visibleCategories = new ArrayList<>();// 部分显示的新闻分类
    List<Category> childCategories = new ArrayList<>();// 当前分类下的子分类
    /**
     * Set to 0 for every page index in getCategorySuccess and updated on each child click.
     */
    Map<Integer, Integer> selectedPositions = new HashMap<>();// 新闻Fragment页编号，对应点击的子分类的位置编号
    NewsPagerAdapter pagerAdapter;
    CategoryAdapter childTypeAdapter;

    @Override
    protected void initData() {
        presenter = new NewsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("资讯");
        split_line.setVisibility(View.GONE);
        // visibleCategories is only cleared and refilled in this class, never reassigned, so the
        // list handed to the adapter here stays the one the grid draws from.
        childTypeAdapter = new CategoryAdapter(getActivity(), R.layout.item_child_type, visibleCategories);
        rv.setAdapter(childTypeAdapter);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // 点击 分类，更新 子菜单，viewpager 这几个分别出现不同的值
        childTypeAdapter.setOnItemClickListener((view1, position) -> {
            // 当前viewpager 所在位置
            int pagerPosition = viewpager.getCurrentItem();
            TextView textView = (TextView) view1.findViewById(R.id.child_name);

            // Expanding relies on the collapsed layout, where index 3 of childCategories is "更多".
            // E.g. children A..E are held as [A,B,C,更多,D,E,收起]; after removing index 3 the grid
            // shows [A,B,C,D,E,收起].
            if (textView.getText().toString().equals("更多")) { // 点击更多
                visibleCategories.clear();
                childCategories.remove(3);
                visibleCategories.addAll(childCategories);
                childTypeAdapter.notifyDataSetChanged();

            } else if (textView.getText().toString().equals("收起")) {// 点击收起
                visibleCategories.clear();
                // Collapsing puts "更多" back at index 3, so the first four entries are again three
                // children and the toggle, e.g. [A,B,C,更多].
                childCategories.add(3, new Category("更多"));
                visibleCategories.addAll(childCategories.subList(0, 4));
                childTypeAdapter.notifyDataSetChanged();

            } else {// 点击非更多按钮的子类型
                // position indexes visibleCategories, which is why the request below reads the
                // child from that list.
                selectedPositions.put(pagerPosition, position);
                childTypeAdapter.selectPosition(position);
                // The adapter's fragment list is indexed like the pages; the cast requires every
                // page to be a NewsListFragment.
                NewsListFragment newsListFragment = (NewsListFragment) pagerAdapter.getFragments().get(pagerPosition);
                if (textView.getText().toString().equals("全部")) {
                    // For "全部" the page's whole top-level category is sent; from 0 clears that
                    // list and restarts at page 1.
                    newsListFragment.getNewsByParentId(categories.get(pagerPosition), 0);
                } else {
                    newsListFragment.initRequest(pagerPosition, visibleCategories.get(position), 0);
                }
            }
        });

        // The result arrives in getCategorySuccess, after the click listener is already in place.
        presenter.loadCategoryTree();
    }

    @Override
    public void getCategorySuccess(List<Category> entity) {
        categories = entity;
        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), categories);
        viewpager.setAdapter(pagerAdapter);
        // Using the category count as the limit keeps every page retained while the user swipes.
        viewpager.setOffscreenPageLimit(categories.size());
        // Up to three categories fill the bar as fixed tabs; four or more become scrollable and
        // centered.
        if (categories.size() <= 3) {
            tab.setTabGravity(TabLayout.GRAVITY_FILL);
            tab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tab.setTabGravity(TabLayout.GRAVITY_CENTER);
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (int i = 0; i < categories.size(); i++) {
            selectedPositions.put(i, 0);
        }
        tab.setupWithViewPager(viewpager);
        visibleCategories.clear();
        childCategories.clear();
        // Child entries come only from the page currently showing.
        childCategories.addAll(categories.get(viewpager.getCurrentItem()).getChildCategotyList());
        // Four or fewer children are shown as they are. With five, A..E, the list becomes
        // [A,B,C,更多,D,E,收起] and [A,B,C,更多] is shown.
        if (childCategories.size() > 4) {
            childCategories.add(3, new Category("更多"));
            childCategories.add(new Category("收起"));
            visibleCategories.addAll(childCategories.subList(0, 4));
        } else {
            visibleCategories.addAll(childCategories);
        }
        childTypeAdapter.notifyDataSetChanged();
        // Set last, after the lists are filled, with the same categories list the pager uses.
        viewpager.setOnPageChangeListener(new CategoryPageChangeListener(this, categories));
    }

    @Override
    public void getNewsSuccess(List<News> entity, int totalCount, String timeBase) {
    }

    /**
     * Runs on the main thread and shows the posted int code as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(int code) {
        showToast(code + "");
    }

    @Override
    public void getNewsCacheSuccess(ArrayList cache) {
    }

    @Override
    public void getNewsCacheFailed() {
    }

    // 跳转到指定位置页面
    public void selectPage(int page) {
        // The tab bar follows, since it is set up with this same pager.
        viewpager.setCurrentItem(page);
    }
}

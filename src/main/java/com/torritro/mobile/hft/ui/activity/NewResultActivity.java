/*
 * Shows a list of news items handed over in the starting Intent and opens a tapped item in
 * WebViewActivity. initView sets up the RecyclerView over newsList, fills that list from the
 * Intent and then refreshes the adapter. The NewsView callbacks have empty bodies, so presenter
 * results change nothing on this screen.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.Category;
import com.torritro.mobile.hft.data.entity.NewInfomation;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.presenter.NewsPresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.NewInfomationAdapter;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.torritro.mobile.hft.ui.view.NewsView;
import com.torritro.mobile.hft.utils.DelayUtils;

import java.util.ArrayList;
import java.util.List;

public class NewResultActivity extends BaseActivity<NewsPresenter> implements NewsView {


    @BindView(R.id.rv)
    RecyclerView rv;
    private int page = 1;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    NewInfomationAdapter adapter;
    /**
     * The adapter is built over this same list object, and click positions index into it.
     */
    List<NewInfomation> newsList = new ArrayList<NewInfomation>();
    @Override
    protected BasePresenter getPresenter() {
        // Hands back a fresh NewsPresenter bound to this view.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_result;
    }

    @Override
    protected void initView() {
       tvTitle.setText("便民资讯");
        adapter = new NewInfomationAdapter(this, R.layout.item_news, newsList);//适配器
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        rv.addItemDecoration(new  DividerItemDecoration(
                this,  DividerItemDecoration. VERTICAL));


        adapter.setOnItemClickListener((view1, position) -> {
            if (DelayUtils.isNotFastClick()) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL",newsList.get(position).getViewUrl());
                startActivity(intent);
            }
        });
        // The Intent must carry a serializable list under "news". The cast is unchecked, and a
        // missing extra leaves newslist null, so addAll throws.
        List<NewInfomation> newslist = (List<NewInfomation>) getIntent().getSerializableExtra("news");
        newsList.addAll(newslist);
        // Row click handler: DelayUtils.isNotFastClick gates repeated taps, and the row's item is
        // looked up by position in newsList.
        adapter.setOnItemClickListener((view1, position) -> {
            if (DelayUtils.isNotFastClick()) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // An absolute view URL passes through; a relative one is appended to the news host
                // prefix. TYPE marks the page as news for WebViewActivity.
                intent.putExtra("URL", newsList.get(position).getViewUrl().startsWith("http") ? newsList.get(position).getViewUrl() : "https://news.portal.example:18080/app/"+newsList.get(position).getViewUrl());
                intent.putExtra("TYPE","news");
                startActivity(intent);
            }
        });
        // Tells the adapter that the list grew after it was attached.
        adapter.notifyDataSetChanged();
    }

    protected NewsPresenter createPresenter(){
        return new NewsPresenter(this);
    }
    @Override
    public void getCategorySuccess(List<Category> categoryList) {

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

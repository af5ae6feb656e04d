/*
 * Lists the signed-in user's consultations. initView sets up the pull view, the list and the row
 * click, then asks the presenter for page 1 with ten rows and the current user id. The presenter
 * answers through showGovernInfo, which records the page count, merges the rows into governList
 * and shows or hides the blank image. Tapping a row opens WebViewActivity on that entry's view
 * URL.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.a.d;
import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.presenter.GovernPresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.MyInteractionAdapter;
import com.torritro.mobile.hft.ui.view.GovernView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的互动: the signed-in user's own consultations, ten a page, with pull to refresh and load more.
 */
public class MyInteractionActivity extends BaseActivity<GovernPresenter> implements GovernView {

    @BindView(R.id.iv_left)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.my_springview)
    SpringView springview;
    @BindView(R.id.my_rv)
    RecyclerView rv;
    @BindView(R.id.iv_blank_hd)
    ImageView blankImage;

    MyInteractionAdapter adapter;
    List<GovernInfo> governList = new ArrayList<>();
    /**
     * Page number sent with the request, starting at 1. showGovernInfo treats page 1 as a fresh
     * list.
     */
    int page = 1;
    /**
     * Number of pages the server has, from the last answer.
     */
    int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected GovernPresenter createPresenter() {
        return new GovernPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的互动");
        springview.a(SpringView.Type.FOLLOW);
        springview.a(new MyInteractionRefreshListener(this));
        springview.a(new d(this));
        springview.b(new d(this));
        adapter = new MyInteractionAdapter(this, R.layout.item_my_interaction, governList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // pos indexes governList directly; this matches adapter positions because the adapter
        // holds this same list.
        adapter.setOnItemClickListener((itemView, pos) -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", governList.get(pos).getViewUrl());
            startActivity(intent);
        });
        // Ten rows a page, empty strings for the first two arguments, and the id of the user from
        // UserInfo.
        presenter.loadGovernList("", "", page, 10, UserInfo.getUserInfo().getUserId());
    }

    @Override
    public void showGovernInfo(List<GovernInfo> items, int pageCount) {
        // Overwritten by every answer, so it always holds the latest response's count.
        totalCount = pageCount;
        if (springview != null) {
            springview.a();
        }
        // A refresh asks for page 1 again without clearing, so page 1 replaces the list.
        if (page == 1) {
            governList.clear();
        }
        // Pages after the first are appended. For example, page 2 after a full page 1 gives 20
        // rows.
        governList.addAll(items);
        adapter.notifyDataSetChanged();
        // The blank image shows only when the merged list is empty, so an empty later page keeps
        // earlier rows visible.
        blankImage.setVisibility(governList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

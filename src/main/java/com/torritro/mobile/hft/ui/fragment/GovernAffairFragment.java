/*
 * Government interaction tab: a paged list of items that open in WebViewActivity, plus four panels
 * that open GovernmentConsulting with a type code. initData creates the GovernPresenter, initView
 * sets up the SpringView, the list and the item clicks, and loadData requests a page. The
 * presenter answers through showGovernInfo, which appends to governList. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.a.d;
import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.presenter.GovernPresenter;
import com.torritro.mobile.hft.ui.activity.GovernmentConsulting;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.torritro.mobile.hft.ui.adapter.GovernInfoAdapter;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.GovernView;

import java.util.ArrayList;
import java.util.List;

public class GovernAffairFragment extends BaseFragment<GovernPresenter> implements GovernView {


    @BindView(R.id.iv_left)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.govern_springview)
    SpringView springview;
    @BindView(R.id.rv)
    RecyclerView rv;
    GovernInfoAdapter adapter;
    /**
     * Appended to by showGovernInfo and read by position in the item click; the adapter is given
     * this list.
     */
    List<GovernInfo> governList = new ArrayList<>();

    int page = 1;
    /**
     * Total reported by the presenter with the latest page.
     */
    int totalCount;
    /**
     * Kept from ButterKnife.bind in onCreateView so onDestroyView can clear the bindings.
     */
    Unbinder unbinder;

    @Override
    protected void initData() {
        presenter=new GovernPresenter(this);
    }

    @Override
    protected void initView(View view,Bundle bundle) {
        back.setVisibility(View.GONE);
        tvTitle.setText("政民互动");
        springview.a(SpringView.Type.FOLLOW);//支持上拉下拉
        // Refresh events go to GovernAffairRefreshListener, which is handed this fragment.
        springview.a(new GovernAffairRefreshListener(this));
        springview.a(new d(getContext()));//设置下拉刷新属性
        springview.b(new d(getContext()));//设置上拉加载属性
        adapter=new GovernInfoAdapter(getActivity(),R.layout.item_govern_list,governList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //分割线
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(activity,R.drawable.shape_splite_line));
        rv.addItemDecoration(divider);
        // pos is used as an index into governList, so rows must appear in its order; the row's
        // view URL goes to WebViewActivity as the "URL" extra.
        adapter.setOnItemClickListener((itemView, pos) -> {
            Intent intent=new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("URL",governList.get(pos).getViewUrl());
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_govern_affair;
    }


    /**
     * Requests the current page with 10 items; the answer arrives in showGovernInfo.
     */
    @Override
    protected void loadData() {
        //page从1开始(page=1)
        presenter.loadGovernList("", "",page, 10, "");
    }

    /**
     * The SpringView call comes before the empty check, so it runs for every result, empty or not.
     */
    @Override
    public void showGovernInfo(List<GovernInfo> list, int total) {
        this.totalCount=total;
        // springview is null after unbind, so a result that arrives once the view is gone skips
        // this call.
        if (springview!=null) {
            springview.a();
        }
        if (list == null || list.size() == 0) {
            showToast(getString(R.string.no_data));
            return;
        }
        // Pages are appended rather than replacing earlier ones, so each delivered page adds to
        // the list.
        governList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each panel opens GovernmentConsulting with its own "type" extra from 0 to 3; any other id
     * would start it with no type.
     */
    @OnClick({R.id.layout_govern_consult, R.id.layout_govern_comp, R.id.layout_govern_advice, R.id.layout_govern_correct})
    public void onViewClicked(View view) {
        Intent intent=new Intent(activity,GovernmentConsulting.class);//调转到咨询页面
        switch (view.getId()) {
            case R.id.layout_govern_consult://政策咨询
                intent.putExtra("type",0);
                break;
            case R.id.layout_govern_comp://投诉举报
                intent.putExtra("type",1);
                break;
            case R.id.layout_govern_advice://意见建议
                intent.putExtra("type",2);
                break;
            case R.id.layout_govern_correct://信件纠错
                intent.putExtra("type",3);
                break;
        }
        startActivity(intent);
    }
}

/*
 * Drives the home page list. Row 0 is a feature grid built from the first Service, row 1 is an
 * auto-scrolling headline ticker fed by newsList, the last row is a footer, and each row in
 * between is a category with its title and a two-column summary list. getItemViewType and
 * onCreateViewHolder pick a layout per row, and bindItemView fills it and nests child adapters
 * whose click listeners call back into onSecondItemClick. That method either opens an app directly
 * or shows its sub-list in AppResultActivity, then records the visit. Apps whose visit type is not
 * "0" require a login first.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.presenter.VisitPresenter;
import com.torritro.mobile.hft.ui.activity.AppResultActivity;
import com.torritro.mobile.hft.ui.custom.GridDivider;
import com.torritro.mobile.hft.ui.custom.ScrollGridLayoutManager;
import com.torritro.mobile.hft.ui.custom.VerticalTextview;
import com.torritro.mobile.hft.ui.view.SpaceItemDecoration;
import com.torritro.mobile.hft.utils.AppUpdater;
import com.torritro.mobile.hft.utils.DelayUtils;
import com.torritro.mobile.hft.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAppAdapter extends BaseAdapter<Service, BaseViewHolder> {

    /**
     * View type constants; the footer uses the literal 3, which getItemViewType and
     * onCreateViewHolder both check.
     */
    public static final int appFeature = 1; // 应用特色
    public static final int appList = 2; //应用列表
    public static final int APP_HEADLINE = 4; //资讯概览
    Activity activity;
    List<News> newsList;
    /**
     * Two rows besides the services: the headline and the footer. Example: 5 services give 7 rows,
     * with 0 the feature grid from mData[0], 1 the headline, 2 to 5 the categories mData[1] to
     * mData[4], and 6 the footer.
     */
    private int headCount=2;

    public HomeAppAdapter(Activity context, List<Service> data) {
        super(context, -1, data);
        activity=context;
    }

    /**
     * With the first constructor newsList stays null and the headline row leaves the ticker's text
     * list unset.
     */
    public HomeAppAdapter(Activity context, List<Service> data,List<News> newsList) {
        super(context, -1, data);
        activity=context;
        this.newsList=newsList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The service looked up here is used only by row 0; the other rows ignore it or read mData
        // themselves.
        Service service = getItem(position);
        bindItemView(holder, service,position);
        isBound = true;
    }

    @Override
    public int getItemCount() {
        // With no services the list is empty, so the headline and footer disappear as well.
        return (mData != null && mData.size() > 0) ? mData.size() + headCount : 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Service service) {

    }

    /**
     * Called by the grid and summary click listeners with the tapped entry and its category. An
     * entry with no third-level apps opens directly through AppUpdater.openApp; otherwise its apps
     * are shown in AppResultActivity behind a fast-click guard.
     */
    void onSecondItemClick(Service.Second second, Service service) {
        ArrayList<AppInfo> apps = second.getThirdList();
        AppInfo appInfo = second.getAppInfo();
        // Visit type "0" skips the login check. Here the result screen is titled with the app
        // name, while the logged-in branch below uses the category title.
        if (appInfo.getVisitType().equals("0")) {
            if (apps == null || apps.size() <= 0) {
                AppUpdater.openApp(activity, appInfo);
            } else {
                if (DelayUtils.isNotFastClick()) {
                    Intent intent = new Intent(mContext, AppResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("apps", apps);
                    bundle.putString("title",appInfo.getAppName());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
            VisitPresenter visitPresenter = new VisitPresenter();
            // The visit is recorded with the current user's id even when the fast-click guard
            // suppressed navigation.
            visitPresenter.recordVisitWithApp(mContext, UserInfo.getUserInfo().getUserId(), appInfo.getId());
        } else {
            // If ensureLoggedIn returns false, nothing opens and no visit is recorded.
            if (LoginChecker.ensureLoggedIn()) {
                if (apps == null || apps.size() <= 0) {
                    AppUpdater.openApp(activity, appInfo);
                } else {
                    if (DelayUtils.isNotFastClick()) {
                        Intent intent = new Intent(mContext, AppResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("apps", apps);
                        bundle.putString("title",service.getTitle());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
                VisitPresenter visitPresenter = new VisitPresenter();
                visitPresenter.recordVisitWithApp(mContext, UserInfo.getUserInfo().getUserId(), appInfo.getId());
            }
        }
    }
/**
 * 设置应用信息
 */
protected void bindItemView(BaseViewHolder holder, Service service,int position) {
    if(position==0){
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        RecyclerView ry_gb = (RecyclerView) holder.getView(R.id.ry_gb);
        // Passing size plus one as maxCount adds the trailing "more" cell to the grid. Example: 7
        // entries give 8 cells, and index 7 opens the category screen.
        AppGridAdapter appGridAdapter = new AppGridAdapter(mContext, R.layout.item_app, service.getSecondList(),service.getSecondList().size()+1);
        ry_gb.setAdapter(appGridAdapter);
        ry_gb.setNestedScrollingEnabled(false);
        appGridAdapter.setOnItemClickListener(new HomeAppClickListener(this,appGridAdapter,service));
        ry_gb.setLayoutManager(new ScrollGridLayoutManager(mContext,4));
            // Decorations are added only when none exist, so binding the row again does not stack
            // spacing.
            if (ry_gb.getItemDecorationCount() < 1) {
                ry_gb.addItemDecoration(new SpaceItemDecoration(20));
            }
    }else if(position==1){
        VerticalTextview tv_headline = (VerticalTextview) holder.getView(R.id.tv_headline);
        if (newsList!=null){
            tv_headline.setTextList(newsList);
        }
        tv_headline.setText(13, 0, ContextCompat.getColor(activity,R.color.home_headline_text));
        // Each headline stays for 1500 ms between scrolls, and the scroll animation lasts 300 ms.
        tv_headline.setTextStillTime(1500);//设置自动滚动间隔时间
        tv_headline.setAnimTime(300);//设置自动滚动动画时间
        tv_headline.setOnItemClickListener(new NewsItemClickListener(this));
        tv_headline.startAutoScroll();
    }else if(position==mData.size()+1){
        View iv_cloud = holder.getView(R.id.iv_cloud);
        iv_cloud.setOnClickListener(new ResearchCloudClickListener(this));
    }else {
        // Category rows are offset by the headline row, so position 2 shows mData[1]; mData[0]
        // only feeds the feature grid.
        Service rowService = mData.get(position - 1);
        holder.getView(R.id.ll_head).setOnClickListener(new CategoryClickListener(this));
        TextView tv_typeName = holder.getTextView(R.id.tv_typeName);
        tv_typeName.setText(rowService.getTitle());
        RecyclerView ry_appList = (RecyclerView) holder.getView(R.id.ry_appList);
        AppSummaryAdapter appSummaryAdapter = new AppSummaryAdapter(mContext, R.layout.item_home_app, rowService.getSecondList());
        appSummaryAdapter.setOnItemClickListener(new AppClickListener(this,appSummaryAdapter,rowService));
        ry_appList.setAdapter(appSummaryAdapter);
        ry_appList.setLayoutManager(new ScrollGridLayoutManager(mContext,2));
        // Both decorations are added once per RecyclerView, guarded by the same count check as the
        // grid.
        if (ry_appList.getItemDecorationCount() < 1) {
            ry_appList.addItemDecoration(new GridDivider(mContext, DensityUtils.dp2px(mContext, 1.0F), Color.parseColor("#f5f5f5")));
            ry_appList.addItemDecoration(new SpaceItemDecoration(20));
        }
    }

}

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are checked before the footer, so the footer always lands at data size
        // plus one and everything else is a category row.
        return position==0?appFeature:position==1?APP_HEADLINE:position==mData.size()+1?3:appList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==appFeature){
            // The constructors pass -1 as the item layout because each view type sets layoutId
            // here before delegating to the base class.
            layoutId=R.layout.item_app_category;
        }
        if(viewType==APP_HEADLINE){
            layoutId=R.layout.home_headline_view;
        }
        if(viewType==appList){
            layoutId=R.layout.item_home_category;
        }
        if(viewType==3){
            layoutId=R.layout.home_foot_view;
        }
       return super.onCreateViewHolder(parent,viewType);
    }
}

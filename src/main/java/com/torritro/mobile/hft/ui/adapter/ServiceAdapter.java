/*
 * Shows a list of service sections, each with a title and a nested grid of its Second entries,
 * built by a fresh AppGridAdapter on every bind. In normal mode a grid tap goes to handleAppClick,
 * which opens a sub-app list or launches the app and records the visit. In selectable mode taps go
 * to HotAppClickListener, which edits selectedApps. selectedApps is the live list of the section
 * titled "个人定制", found on the first bind, so edits to it change that section directly.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.presenter.VisitPresenter;
import com.torritro.mobile.hft.ui.activity.AppResultActivity;
import com.torritro.mobile.hft.ui.custom.ScrollGridLayoutManager;
import com.torritro.mobile.hft.utils.AppUpdater;
import com.torritro.mobile.hft.utils.DelayUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends BaseAdapter<Service, BaseViewHolder> {
    private RecyclerView recyclerView;
    /**
     * Column count for every nested grid. setSpanCount and setSelectable affect only sections
     * bound afterwards, because neither refreshes the adapter.
     */
    private int spanCount = 3;
    private boolean selectable = false;
    private Activity activity;
    /**
     * A single pool, set on the outer RecyclerView at each bind.
     */
    RecyclerView.RecycledViewPool recycledPool;
    List<Service.Second> selectedApps;

    public ServiceAdapter(Activity context, RecyclerView recyclerView, int layoutID, List<Service> data) {
        super(context, layoutID, data);
        this.activity = context;
        recycledPool = new RecyclerView.RecycledViewPool();
        this.recyclerView = recyclerView;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Visit type "0" skips the login check; otherwise nothing happens unless ensureLoggedIn
     * returns true. A non-empty third list opens AppResultActivity with the list under "apps" and
     * the app name under "title"; a null or empty list launches the app instead.
     */
    void handleAppClick(Service.Second second, Service service) {
        ArrayList<AppInfo> thirdList = second.getThirdList();
        AppInfo info = second.getAppInfo();
        if (info.getVisitType().equals("0")) {
            if (thirdList != null && thirdList.size() > 0) {
                //防快速多次点击
                if (DelayUtils.isNotFastClick()) {
                    Intent intent = new Intent(context, AppResultActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("apps", thirdList);
                    bundle.putString("title", info.getAppName());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                AppUpdater.openApp(activity, info);
            }
            // The visit is recorded even when the fast-click guard suppressed the screen.
            VisitPresenter vp = new VisitPresenter();
            //记录访问
            vp.recordVisitWithApp(context, UserInfo.getUserInfo().getUserId(), info.getId());
        } else if (LoginChecker.ensureLoggedIn()) {

            if (thirdList != null && thirdList.size() > 0) {
                //防快速多次点击
                if (DelayUtils.isNotFastClick()) {
                    Intent intent = new Intent(context, AppResultActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("apps", thirdList);
                    bundle.putString("title", info.getAppName());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                AppUpdater.openApp(activity, second.getAppInfo());
            }
            VisitPresenter vp = new VisitPresenter();
            //记录访问
            vp.recordVisitWithApp(context, UserInfo.getUserInfo().getUserId(),  info.getId());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final Service item) {
        // Rows are kept out of recycling, so each section keeps the nested grid built for it
        // rather than taking one over from another position.
        holder.setIsRecyclable(false);
        recyclerView.setRecycledViewPool(recycledPool);

        if (selectedApps == null) {
            for (Service service : dataList) {
                // The section title must match exactly. If no section has this title, selectedApps
                // stays null and the lookup repeats on the next bind.
                if ("个人定制".equals(service.getTitle())) {
                    selectedApps = service.getSecondList();
                    break;
                }
            }
        }
        holder.setText(R.id.tv_title, item.getTitle());
        RecyclerView rv = (RecyclerView) holder.getView(R.id.ry_gb);
        final AppGridAdapter adapter = new AppGridAdapter(context, R.layout.item_service_category_app, item.getSecondList(), item);
        if (selectable) {
            adapter.setEditMode(true);
            //可用时，点击添加/取消热门应用
            adapter.setOnItemClickListener(new HotAppClickListener(ServiceAdapter.this, adapter));
        } else {
            adapter.setOnItemClickListener(new AppLaunchClickListener(ServiceAdapter.this, adapter, item));
        }
        rv.setLayoutManager(new ScrollGridLayoutManager(context, spanCount));
        rv.setAdapter(adapter);

    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // Null data and empty data both give 0.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

}

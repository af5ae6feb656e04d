/*
 * Lists the AppInfo entries passed in the apps extra under the title extra, and opens an entry's
 * link in WebViewActivity when it is tapped. The adapter wraps appList itself. So initData fills
 * that same list and then calls notifyDataSetChanged instead of giving the adapter a new list.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.AppInfoAdapter;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.torritro.mobile.hft.utils.DelayUtils;

import java.util.ArrayList;
import java.util.List;

public class AppResultActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * This list is shared with the adapter and must be changed in place; if it were reassigned,
     * the adapter would keep the old list.
     */
    List<AppInfo> appList = new ArrayList<>();
    AppInfoAdapter adapter;
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;

    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        adapter = new AppInfoAdapter(this, R.layout.item_third, appList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener((view, position) -> {
            // A tap opens a page only when DelayUtils.isNotFastClick returns true.
            if (DelayUtils.isNotFastClick()) {
                Intent intent = new Intent(AppResultActivity.this, WebViewActivity.class);
                // position indexes appList, which matches the adapter's rows because both use the
                // same list.
                intent.putExtra("URL", appList.get(position).getAppLink());
                startActivity(intent);
            }
        });
        // Callers must put a List<AppInfo> under apps. The cast is unchecked, so an element of
        // another type fails only when it is read as AppInfo.
        List<AppInfo> apps = (List<AppInfo>) getIntent().getSerializableExtra("apps");
        appList.addAll(apps);
        adapter.setOnItemClickListener((view, position) -> {
            if (DelayUtils.isNotFastClick()) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", appList.get(position).getAppLink());
                startActivity(intent);
            }
        });
        // The adapter got appList while it was empty, so it must be told that items were added.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Binds each AppInfo row to an icon loaded by Glide, the app name, and a click listener on the row
 * root that opens the app.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.AppInfo;

import java.util.List;

public class AppInfoAdapter extends BaseAdapter<AppInfo, BaseViewHolder> {

    /**
     * These options come from the application object and are applied to every icon load in this
     * adapter.
     */
    private RequestOptions requestOptions = HApplication.getRequestOptions();
    /**
     * Package-private so that AppInfoClickListener can hand this activity to AppUpdater.openApp.
     */
    Activity activity;

    public AppInfoAdapter(Activity context, int layoutID, List<AppInfo> services) {
        super(context, layoutID, services);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        String imageUrl = item.getIconUrl();
        // A null URL is passed as an empty string, so Glide always receives a non-null model.
        Glide.with(context).load(imageUrl == null ? "" : imageUrl).apply(requestOptions).into(helper.getImageView(R.id.iv_icon));
        helper.getTextView(R.id.tv_name).setText(item.getAppName());
        View rootView = helper.getView(R.id.rootView);
        rootView.setOnClickListener(new AppInfoClickListener(AppInfoAdapter.this, item));
    }

}

/*
 * Binds each Service.Second to a text view holding the app name and an icon loaded by Glide with
 * the application's shared request options, and blanks one app by name.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.Service;

import java.util.List;

public class ServiceSecondAdapter extends BaseAdapter<Service.Second, BaseViewHolder> {

    private RequestOptions requestOptions = HApplication.getRequestOptions();

    public ServiceSecondAdapter(Context context, int layoutID, List<Service.Second> services) {
        super(context, layoutID, services);

    }

    @Override
    protected void convert(BaseViewHolder helper, Service.Second item) {
        // getAppInfo() is used without a check, so each item must carry an AppInfo.
        AppInfo appInfo = item.getAppInfo();

        // This app's name and icon are not shown; a reused row is cleared of the previous ones.
        if ("合肥住房".equals(appInfo.getAppName())) {
            helper.setText(R.id.tv, "");
            helper.getImageView(R.id.iv_appIcon).setImageDrawable(null);
            return;
        }

        helper.setText(R.id.tv, appInfo.getAppName());
        String imageUrl = appInfo.getIconUrl();
        // Icons load only through an Activity that is not destroyed, because Glide rejects loads
        // for a destroyed activity; other context types load no icon. A null URL is passed as an
        // empty string.
        if (context instanceof Activity) {
            if (!((Activity) context).isDestroyed())
                Glide.with(context).load(imageUrl == null ? "" : imageUrl).apply(requestOptions).into(helper.getImageView(R.id.iv_appIcon));
        }
    }

}

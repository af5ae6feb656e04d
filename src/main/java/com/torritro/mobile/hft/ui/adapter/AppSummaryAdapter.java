/*
 * Binds Service.Second entries into summary rows, with a Glide-loaded icon, the app name and its
 * resume text. An entry whose app name equals one specific literal is drawn blank instead.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.Service;

import java.util.List;

public class AppSummaryAdapter extends BaseAdapter<Service.Second, BaseViewHolder> {

    private RequestOptions requestOptions;

    {
        requestOptions = HApplication.getRequestOptions();
    }

    public AppSummaryAdapter(Context context, int itemResourceId, List<Service.Second> data) {
        super(context, itemResourceId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Service.Second second) {

        String iconUrl = second.getAppInfo().getIconUrl();
        // The blank branch clears the icon and both texts explicitly, so a reused holder does not
        // keep the previous entry's content.
        if (!"合肥住房".equals(second.getAppInfo().getAppName())){
        Glide.with(mContext).load(iconUrl == null ? "" : iconUrl).apply(requestOptions).into(holder.getImageView(R.id.iv_app));

        holder.getTextView(R.id.tv_appName).setText(second.getAppInfo().getAppName());
        holder.getTextView(R.id.tv_des).setText(second.getAppInfo().getAppResume());
        } else {
            holder.getImageView(R.id.iv_app).setImageDrawable(null);
            holder.getTextView(R.id.tv_appName).setText("");
            holder.getTextView(R.id.tv_des).setText("");
        }
    }
}

/*
 * Binds GovernInfo records into list rows, filling the title, the text from getContext, the author
 * name and the update date. Each value goes through BaseViewHolder.setText, so every child view is
 * looked up once per holder and then cached.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.GovernInfo;

import java.util.List;

/**
 * <p>功能描述: 评议列表适配器</p>
 */
public class GovernInfoAdapter extends BaseAdapter<GovernInfo,BaseViewHolder> {

    public GovernInfoAdapter(Context context, int itemResourceId, List<GovernInfo> data) {
        super(context, itemResourceId,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, GovernInfo governInfo) {
        holder.setText(R.id.govern_list_title,governInfo.getTitle());
        holder.setText(R.id.govern_sum,governInfo.getContext());
        holder.setText(R.id.govern_author,governInfo.getUserName());
        holder.setText(R.id.date,governInfo.getUpdateDate());
    }
}

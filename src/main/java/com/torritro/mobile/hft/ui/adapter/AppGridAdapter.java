/*
 * Renders a grid of Service.Second entries, each cell showing a Glide-loaded icon and a label,
 * with an optional trailing "more" cell that opens ServiceCategoryActivity. In edit mode every
 * cell gets a border and a handle icon, chosen from the entry's getIsHot value and, for "-1", from
 * the owning service's title. The item count comes from maxCount: the first constructor fixes it
 * (the home page passes the list size plus one for the extra cell), and the second leaves it at -1
 * so that getItemCount fills it in. The EmptyView callbacks do nothing.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.ui.activity.ServiceCategoryActivity;
import com.torritro.mobile.hft.ui.view.EmptyView;

import java.util.List;

public class AppGridAdapter extends BaseAdapter<Service.Second, BaseViewHolder> implements EmptyView {


    /**
     * Owning category, set only by the second constructor and read only in edit mode for "-1"
     * entries; it stays null for the home page grid.
     */
    private Service service;
    private boolean editMode = false;
    private RequestOptions requestOptions;

    {
        requestOptions = HApplication.getRequestOptions();
    }

    /**
     * Only stores the flag; cells pick up the new look the next time they are bound, so the caller
     * has to trigger a rebind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        requestOptions.skipMemoryCache(false);
    }

    /**
     * A negative value means the count is not known yet; see getItemCount.
     */
    private int maxCount = -1;

    /**
     * 首页会多出一个“更多”按钮
     */
    public AppGridAdapter(Context context, int itemResourceId, List<Service.Second> data, int maxCount) {
        super(context, itemResourceId, data);
        this.maxCount = maxCount;
    }

    public AppGridAdapter(Context context, int itemResourceId, List<Service.Second> data, Service service) {
        super(context, itemResourceId, data);
        this.service = service;
    }

    @Override
    public int getItemCount() {
        // The first call with non-empty data replaces -1 with the data size and keeps it from then
        // on, so later growth or shrinkage of the list is not reflected. Example: 6 entries on the
        // first call gives 6 for every later call, even after an entry is added. With null or
        // empty data it returns 0 and stays at -1.
        if (maxCount < 0) {
            if (mData == null || mData.size() <= 0) {
                return 0;
            }
            maxCount = mData.size();
        }
        return maxCount;


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are not recycled, so each position keeps its own holder and its cached child
        // views.
        holder.setIsRecyclable(false);
        Service.Second second = getItem(position);
        bindAppItem(holder, second, position);
        isBound = true;
    }

    /**
     * Left empty because onBindViewHolder is overridden to call bindAppItem directly.
     */
    @Override
    protected void convert(BaseViewHolder holder, Service.Second second) {

    }

    protected void bindAppItem(BaseViewHolder holder, Service.Second second, int position) {
        if (editMode) {
            holder.getView(R.id.bg).setBackground(mContext.getResources().getDrawable(R.drawable.app_border));
            // A value of "1" shows the delete handle and "0" the add handle. For "-1" the forbid
            // handle appears, except when the service title matches the literal, in which case the
            // border is removed instead; with no service the cell only keeps the border.
            if ("1".equals(second.getAppInfo().getIsHot())) {
                holder.getImageView(R.id.iv_handle).setImageResource(R.mipmap.del_app);
            } else if ("-1".equals(second.getAppInfo().getIsHot())) {
                if (service != null) {
                    if ("系统推荐".equals(service.getTitle())) {
                        holder.getView(R.id.bg).setBackground(null);
                    } else {
                        holder.getImageView(R.id.iv_handle).setImageResource(R.mipmap.forbid);
                    }
                }

            } else if ("0".equals(second.getAppInfo().getIsHot())) {
                holder.getImageView(R.id.iv_handle).setImageResource(R.mipmap.add_app);
            }
        } else {
            // Outside edit mode both the border and the handle image are cleared, so a cell bound
            // earlier in edit mode goes back to normal.
            holder.getView(R.id.bg).setBackground(null);
            holder.getImageView(R.id.iv_handle).setImageBitmap(null);
        }

        // The position one past the last entry is the "more" cell, and it only exists when
        // maxCount is the data size plus one. Example: 7 entries with maxCount 8 make positions 0
        // to 6 apps and position 7 "more".
        if (position == mData.size()) {
            holder.getImageView(R.id.app_icon).setImageResource(R.mipmap.icon_more);
            holder.getTextView(R.id.app_label).setText("更多");
            holder.getView(R.id.app_item_ll).setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, ServiceCategoryActivity.class));
            });
        } else {
            String iconUrl = second.getAppInfo().getIconUrl();
            // A null icon URL is replaced by an empty string so Glide always gets a non-null
            // model.
            Glide.with(mContext).load(iconUrl == null ? "" : iconUrl).apply(requestOptions).into(holder.getImageView(R.id.app_icon));

            if (second.getAppInfo().getAppName() != null) {
                holder.getTextView(R.id.app_label).setText(second.getAppInfo().getAppName());
            } else {
                // A missing app name hides the label rather than showing empty text.
                holder.getTextView(R.id.app_label).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The EmptyView callbacks are no-ops; this adapter never shows loading or error states.
     */
    @Override
    public void showProgressBar(String... loadingMsg) {

    }

    @Override
    public void closeProgressBar() {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void netError() {

    }
}

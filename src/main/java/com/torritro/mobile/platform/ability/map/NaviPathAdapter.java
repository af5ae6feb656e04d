/*
 * Binds one row per calculated navigation route for GMapActivity, showing its labels, total time
 * and total length; tapping a row passes that route to the activity's selectPath.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.amap.api.navi.model.AMapNaviPath;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

final class NaviPathAdapter extends CommonAdapter<AMapNaviPath> {

    private float zoomLevel = 0f;
    Handler handler = new Handler();

    NaviPathAdapter(GMapActivity activity, Context context, int layoutId, List<AMapNaviPath> naviPathList) {
        super(context, layoutId, naviPathList);
        this.activity = activity;
    }

    final GMapActivity activity;

    /**
     * Shows the route's label, time and length; a click selects the route.
     */
    @Override
    protected void convert(ViewHolder holder, final AMapNaviPath path, int position) {
        holder.setText(R.id.ll_tv_labels, path.getLabels());
        // MapUtils turns the route's raw total time and length into display text.
        holder.setText(R.id.ll_tv_time, MapUtils.formatDuration(path.getAllTime()));
        holder.setText(R.id.ll_tv_length, MapUtils.formatDistance(path.getAllLength()));
        // Set anew on every bind so a recycled row selects the route now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectPath(path);
            }
        });
    }

}

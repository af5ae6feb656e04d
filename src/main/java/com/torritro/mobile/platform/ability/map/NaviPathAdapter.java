package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.os.Handler;

import com.amap.api.navi.model.AMapNaviPath;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * Lists AMapNaviPath items using the item layout given by layoutId.
 */
final class NaviPathAdapter extends CommonAdapter<AMapNaviPath> {

    private float zoomLevel = 0f;
    /**
     * Binds to the looper of the thread that constructs the adapter, which must have one.
     */
    Handler handler = new Handler();

    NaviPathAdapter(NavigationActivity activity, Context context, int layoutId, List<AMapNaviPath> naviPathList) {
        super(context, layoutId, naviPathList);
        this.activity = activity;
    }

    final NavigationActivity activity;

}

package com.torritro.mobile.platform.ability.map;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * Adapter over input tips that keeps a reference to its PoiSearchActivity.
 */
final class TipAdapter extends CommonAdapter<Tip> {

    TipAdapter(PoiSearchActivity activity, Context context, int layoutId, List<Tip> mlist) {
        super(context, layoutId, mlist);
        this.activity = activity;
    }

    final PoiSearchActivity activity;

}

package com.torritro.mobile.platform.ability.map;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * Adapter over LocationItem results that keeps a reference to its PiclocationActivity.
 */
final class LocationResultAdapter extends CommonAdapter<LocationItem> {

    LocationResultAdapter(PiclocationActivity activity, Context context, int layoutId, List<LocationItem> locationItems) {
        super(context, layoutId, locationItems);
        this.activity = activity;
    }

    final PiclocationActivity activity;

}

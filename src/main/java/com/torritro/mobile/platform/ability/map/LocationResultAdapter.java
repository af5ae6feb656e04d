/*
 * Binds LocationItem rows for PiclocationActivity's recycler list, showing each place's title and
 * address; tapping a row calls the activity's pickLocation with that item.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.view.View;

import com.torritro.mobile.platform.ability.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

final class LocationResultAdapter extends CommonAdapter<LocationItem> {

    LocationResultAdapter(PiclocationActivity activity, Context context, int layoutId, List<LocationItem> locationItems) {
        super(context, layoutId, locationItems);
        this.activity = activity;
    }

    final PiclocationActivity activity;

    /**
     * Shows the place's title and address; a click hands the place to the activity.
     */
    @Override
    protected void convert(ViewHolder holder, final LocationItem item, int position) {
        holder.setText(R.id.rl_tv_name, item.title);
        holder.setText(R.id.rl_tv_location, item.address);
        // The listener is replaced on every bind, so a recycled row always hands over the item now
        // bound to it, captured through the final parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.pickLocation(item);
            }
        });
    }

}

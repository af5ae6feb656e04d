/*
 * Binds input tips for PoiSearchActivity's recycler list, showing each tip's name with its
 * district and address; tapping a row calls pickTip with that tip.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.torritro.mobile.platform.ability.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

final class TipAdapter extends CommonAdapter<Tip> {

    TipAdapter(PoiSearchActivity activity, Context context, int layoutId, List<Tip> mlist) {
        super(context, layoutId, mlist);
        this.activity = activity;
    }

    final PoiSearchActivity activity;

    /**
     * Shows the tip's name and its district and address; a click hands the tip to the activity.
     */
    @Override
    protected void convert(ViewHolder holder, final Tip tip, int position) {
        holder.setText(R.id.rl_tv_name, tip.getName());
        // District and address are joined with no separator.
        holder.setText(R.id.rl_tv_location, tip.getDistrict() + tip.getAddress());
        // Replaced on each bind so a recycled row hands over the tip now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.pickTip(tip);
            }
        });
    }

}

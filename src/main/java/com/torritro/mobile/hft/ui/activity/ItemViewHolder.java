/*
 * Holds the chip's TextView, found once by id consulting_select_item when the row is created, so
 * binding and click handling reuse it without another lookup.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    final ConsultingAdapter adapter;

    TextView textView;

    public ItemViewHolder(ConsultingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.textView = itemView.findViewById(R.id.consulting_select_item);
    }
}

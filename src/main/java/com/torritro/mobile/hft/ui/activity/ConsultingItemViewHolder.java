/*
 * Holds the single text view of a category row, looked up once per inflated view so binding can
 * reuse it; the adapter reference is stored alongside.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;

class ConsultingItemViewHolder extends RecyclerView.ViewHolder{
    final ConsultingItemAdapter adapter;
    TextView nameText;

    public ConsultingItemViewHolder(ConsultingItemAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.consulting_select_item);
    }
}

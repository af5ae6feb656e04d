/*
 * Binds category names into RecyclerView rows whose text view also acts as the button. A tap on
 * any row goes to ConsultingItemClickListener, which reads this adapter's items and the activity's
 * selection state. Rows are inflated from item_consulting_items and styled from the activity's
 * resources.
 */
package com.torritro.mobile.hft.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ustc.sx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists category names as selectable items; the item at index consulting.selectedIndex is drawn as
 * selected.
 */
class ConsultingItemAdapter extends RecyclerView.Adapter {

    final MyConsulting consulting;
    Context context;
    List<String> items = new ArrayList<>();

    public ConsultingItemAdapter(MyConsulting consulting, Context context, List items) {
        this.consulting = consulting;
        this.context = context;
        // The caller's list is kept by reference, so later edits to it appear after a notify call
        // without rebuilding the adapter.
        this.items = items;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        bindItemHolder((ConsultingItemViewHolder) holder, pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public ConsultingItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consulting_items, parent, false);
        return new ConsultingItemViewHolder(this, view);
    }

    @SuppressLint("NewApi")
    public void bindItemHolder(@NonNull ConsultingItemViewHolder holder, int pos) {
        holder.nameText.setText(items.get(pos));
        // Every bind first restores the unselected grey style, because a recycled holder may still
        // carry the blue style from the row it showed before.
        holder.nameText.setBackground(consulting.getResources().getDrawable(R.drawable.consulting_select_shape));
        holder.nameText.setTextColor(consulting.getResources().getColor(R.color.font_black1));

        // selectedIndex is set by ConsultingItemClickListener.
        if (pos == consulting.selectedIndex) {
            holder.nameText.setBackground(consulting.getResources().getDrawable(R.drawable.consulting_select_shape_blue));
            holder.nameText.setTextColor(consulting.getResources().getColor(R.color.white));
        }

        // A new listener carrying this row's position replaces the old one on every bind, so a
        // recycled holder never reports a stale index.
        holder.nameText.setOnClickListener(new ConsultingItemClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Feeds a RecyclerView of text chips from a list of strings and reads selectedIndex and expanded
 * from the owning GovernmentConsulting activity on every bind and count. Each row is inflated from
 * item_consulting_items into an ItemViewHolder. It is then bound with the default shape and
 * font_black1 text, restyled with the blue shape and white text when it is the selected position,
 * and given a new ItemClickListener. A change to the selection or the expanded flag shows only
 * after the adapter is notified.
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
 * Lists category names as chips and highlights the one whose index equals activity.selectedIndex.
 */
class ConsultingAdapter extends RecyclerView.Adapter {
  /**
   * The constructor replaces this with the caller's own list reference, not a copy.
   */
  List<String> items = new ArrayList<>();
  Context context;
  final GovernmentConsulting activity;

  @Override
  @SuppressLint("NewApi")
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    bindItem(viewHolder, position);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
    ItemViewHolder viewHolder;
    viewHolder = createItemHolder(parent, position);
    return viewHolder;
  }

  public ConsultingAdapter(GovernmentConsulting activity, Context context, List items) {
    this.context = context;
    this.items = items;
    this.activity = activity;
  }

  @NonNull
  public ItemViewHolder createItemHolder(@NonNull ViewGroup parent, int position) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_consulting_items, parent, false);
    return new ItemViewHolder(this, itemView);
  }

  @SuppressLint("NewApi")
  public void bindItem(@NonNull ItemViewHolder holder, int position) {
    holder.textView.setText(items.get(position));
    // Resets to the unselected style first, because a recycled holder may still carry the
    // highlight from an earlier position.
    holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.consulting_select_shape));
    holder.textView.setTextColor(activity.getResources().getColor(R.color.font_black1));
    if (position == activity.selectedIndex) {
      holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.consulting_select_shape_blue));
      holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
    }
    // A new listener on each bind captures the current position, so a recycled holder never
    // reports the position it was first bound to.
    holder.textView.setOnClickListener(new ItemClickListener(this, position, holder));
  }

  @Override
  public int getItemCount() {
    // An empty list shows nothing, whatever activity.expanded says.
    if (items.size() < 1) {
      return 0;
    } else {
      // For example, 12 items show all 12 when expanded and 8 when collapsed.
      if (activity.expanded) {
        return items.size();
      } else {
        // collapsed view shows at most 8 items
        return Math.min(items.size(), 8);
      }
    }
  }
}

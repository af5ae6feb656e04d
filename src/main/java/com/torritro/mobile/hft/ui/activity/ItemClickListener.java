/*
 * Handles a tap on a category chip. When the tap picks a new position, it marks that position
 * selected, looks up the category id by the chip's text, resets paging to page 1 of 10, clears the
 * loaded results and asks the activity to fetch again with the current type and keyword.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ConsultingAdapter adapter;
    final int position;
    final ItemViewHolder holder;

    ItemClickListener(ConsultingAdapter adapter, int position, ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Tapping the chip that is already selected does nothing, so no refetch happens.
        if (adapter.activity.selectedIndex != position) {
            // notifyDataSetChanged only schedules a rebind, so the new selectedIndex set below is what
            // the rebind highlights.
            adapter.activity.categoryAdapter.notifyDataSetChanged();
            adapter.activity.selectedIndex = position;
            String category = holder.textView.getText().toString();
            if (category != null) {
                adapter.activity.categoryId = adapter.activity.categoryIds.get(category);
              adapter.activity.pageIndex = 1;
              adapter.activity.pageSize = 10;
              adapter.activity.governInfos.clear();
                adapter.activity.getAppGovInteractor(adapter.activity.type,
                        adapter.activity.categoryId,
                        adapter.activity.pageIndex,
                        adapter.activity.pageSize,
                        adapter.activity.keyword);
            }
        }
    }
}

package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class ConsultingItemClickListener implements View.OnClickListener{

    final ConsultingItemAdapter adapter;
    final int position;

    ConsultingItemClickListener(final ConsultingItemAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Redraw only when the selection changes; binding runs on a later layout pass, so it
        // already sees the new selectedIndex.
        if (adapter.consulting.selectedIndex != position) {
            adapter.consulting.categoryAdapter.notifyDataSetChanged();
            adapter.consulting.selectedIndex = position;
        }
        adapter.consulting.parentName = adapter.items.get(position);
        adapter.consulting.parentId = adapter.consulting.categoryIds.get(adapter.consulting.parentName);
    }
}

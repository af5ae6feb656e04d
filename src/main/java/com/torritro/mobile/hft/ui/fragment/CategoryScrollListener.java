/*
 * Keeps the category column in step with scrolling in the service list. On each scroll it
 * recomputes the cumulative bottom of every section, finds the first section whose bottom is at or
 * below the scroll offset, and highlights that category row while clearing the old one. It shares
 * the heights list and the fragment's selected-row fields with CategoryItemClickListener. It stays
 * idle while that listener's scroll has editing set.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.adapter.BaseViewHolder;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;

import java.util.ArrayList;

class CategoryScrollListener implements NestedScrollView.OnScrollChangeListener {

    final ServiceCategoryFragment fragment;
    final ArrayList<Integer> heights;
    final CustomLinearLayoutManager layoutManager;

    CategoryScrollListener(ServiceCategoryFragment fragment, ArrayList<Integer> heights, CustomLinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.heights = heights;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Returning early keeps a tap-driven scroll from moving the highlight a second time.
        if (fragment.editing) {
            return;
        }

        heights.clear();
        for (int i = 0; i < fragment.serviceAdapter.getDatas().size(); i++) {
            if (i == 0) {
                heights.add(layoutManager.findViewByPosition(i).getHeight());
            } else {
                heights.add(heights.get(i - 1) + layoutManager.findViewByPosition(i).getHeight());
            }
        }

        // first section whose bottom lies at or below the scroll offset
        int position = 0;
        for (int i = 0; i < heights.size(); i++) {
            if (scrollY > heights.get(i)) {
                continue;
            }
            position = i;
            break;
        }

        // The section index is used directly as a child index in the category RecyclerView,
        // pairing section i with its i-th child.
        View view = fragment.rvCatrgory.getChildAt(position);

        BaseViewHolder item = (BaseViewHolder) fragment.rvCatrgory.getChildViewHolder(view);

        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        View header = view.findViewById(R.id.scrollBar);
        header.setVisibility(View.VISIBLE);
        nameView.setTextColor(Color.parseColor("#5177e4"));
        view.setBackgroundColor(Color.parseColor("#ffffff"));

        if (header == null || fragment.titleView == null || fragment.divider == null) {

        } else {
            if (fragment.divider.hashCode() != view.hashCode()) {
                fragment.titleView.setTextColor(Color.parseColor("#646464"));
                fragment.divider.setBackgroundColor(Color.parseColor("#f2f5f5"));
                fragment.header.setVisibility(View.INVISIBLE);
            }
        }

        fragment.titleView = nameView;
        fragment.divider = view;
        fragment.header = header;

    }
}

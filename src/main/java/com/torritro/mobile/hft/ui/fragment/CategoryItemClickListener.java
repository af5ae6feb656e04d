/*
 * Handles a tap on a category row in the service screen. It measures every section of the service
 * list, moves the highlight from the previously selected row to the tapped one, and scrolls to the
 * tapped section. The selected name view, row and marker are stored in fragment fields, which
 * CategoryScrollListener reads and overwrites. editing is set around the scroll so that listener
 * skips the scroll event this produces.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.adapter.OnItemClickListener;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;

import java.util.ArrayList;

class CategoryItemClickListener implements OnItemClickListener {

    final ServiceCategoryFragment fragment;
    final ArrayList<Integer> heights;
    final CustomLinearLayoutManager layoutManager;

    CategoryItemClickListener(ServiceCategoryFragment fragment, ArrayList<Integer> heights, CustomLinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.heights = heights;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemClick(View view, int position) {
        // cumulative bottom offset of each section
        heights.clear();
        // Example: section heights 300, 500 and 200 give the list 300, 800, 1000;
        // findViewByPosition must return a view for each position.
        for (int i = 0; i < fragment.serviceAdapter.getDatas().size(); i++) {
            if (i == 0) {
                heights.add(layoutManager.findViewByPosition(i).getHeight());
            } else {
                heights.add(heights.get(i - 1) + layoutManager.findViewByPosition(i).getHeight());
            }
        }

        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        View header = view.findViewById(R.id.scrollBar);
        header.setVisibility(View.VISIBLE);
        nameView.setTextColor(Color.parseColor("#5177e4"));
        view.setBackgroundColor(Color.parseColor("#ffffff"));

        if (header == null || fragment.titleView == null || fragment.divider == null) {

        } else {
            // The old row is reset only when it is a different view from the tapped one, so
            // tapping the selected row again leaves it highlighted.
            if (fragment.divider.hashCode() != view.hashCode()) {
                fragment.titleView.setTextColor(Color.parseColor("#646464"));
                fragment.divider.setBackgroundColor(Color.parseColor("#f2f5f5"));
                fragment.header.setVisibility(View.INVISIBLE);
            }
        }

        fragment.titleView = nameView;
        fragment.divider = view;
        fragment.header = header;


        fragment.editing = true;

        // Section i starts at the bottom of section i-1: with the offsets above, position 2
        // scrolls to 800 and position 0 scrolls to 0.
        if (position == 0) {
            fragment.scrollView.scrollTo(0, 0);
        } else {
            fragment.scrollView.scrollTo(0, heights.get(position - 1));
        }

        fragment.editing = false;
    }
}

/*
 * Keeps the category highlight in step with manual scrolling. On each scroll the app list's
 * section bottoms are summed again, the section under scrollY is found, and that category row is
 * styled as selected while the previous one is restyled. It shares the selection state with
 * CategoryItemClickListener through the activity and does nothing while customMode is set.
 */
package com.torritro.mobile.hft.ui.activity;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;

import java.util.ArrayList;

class CategoryScrollListener implements NestedScrollView.OnScrollChangeListener {

    final ServiceCategoryActivity activity;
    /**
     * A shared list reused on every callback; its contents are rebuilt each time.
     */
    final ArrayList<Integer> heights;
    final CustomLinearLayoutManager layoutManager;

    CategoryScrollListener(ServiceCategoryActivity activity, ArrayList<Integer> heights, CustomLinearLayoutManager layoutManager) {
        this.activity = activity;
        this.heights = heights;
        this.layoutManager = layoutManager;
    }

    /**
     * Highlights the category whose section lies under the scroll offset, except while a tap on a
     * category scrolls the list (customMode).
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // customMode is set by CategoryItemClickListener around its own scrollTo, so a tap's jump
        // is not handled again here.
        if (activity.customMode) {
            return;
        }

        // cumulative bottom of each section
        heights.clear();
        for (int i = 0; i < activity.appAdapter.getDatas().size(); i++) {
            if (i == 0) {
                heights.add(layoutManager.findViewByPosition(i).getHeight());
            } else {
                heights.add(heights.get(i - 1) + layoutManager.findViewByPosition(i).getHeight());
            }
        }

        // first section whose bottom lies at or below the scroll offset
        int position = 0;
        // With bottoms 100, 180 and 300, scrollY 150 skips index 0 and stops at 1. scrollY 180
        // also gives 1, since only a strictly larger offset moves on. A scrollY beyond every
        // bottom leaves position at 0.
        for (int i = 0; i < heights.size(); i++) {
            if (scrollY > heights.get(i)) {
                continue;
            }
            position = i;
            break;
        }

        // position is used as a child index in rvCatrgory to find the category row.
        View view = activity.rvCatrgory.getChildAt(position);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        View scrollBar = view.findViewById(R.id.scrollBar);
        scrollBar.setVisibility(View.VISIBLE);
        nameView.setTextColor(Color.parseColor("#5177e4"));
        view.setBackgroundColor(Color.parseColor("#ffffff"));

        // the previous highlight is undone only when it is another item
        if (activity.headerTitle != null && activity.headerView != null && activity.headerView.hashCode() != view.hashCode()) {
            activity.headerTitle.setTextColor(Color.parseColor("#646464"));
            activity.headerView.setBackgroundColor(Color.parseColor("#f2f5f5"));
            activity.footerView.setVisibility(View.INVISIBLE);
        }

        activity.headerTitle = nameView;
        activity.headerView = view;
        activity.footerView = scrollBar;
    }
}

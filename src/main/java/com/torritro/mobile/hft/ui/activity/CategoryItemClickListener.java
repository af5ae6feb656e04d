/*
 * Handles a tap on a category. The app list's cumulative item heights are recomputed, the tapped
 * category is styled as selected and the previous one is restyled, and the scroll view jumps to
 * the start of the matching section. It shares headerTitle, headerView and footerView with
 * CategoryScrollListener through the activity, so both keep the same single highlight.
 */
package com.torritro.mobile.hft.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.adapter.OnItemClickListener;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;

import java.util.ArrayList;

class CategoryItemClickListener implements OnItemClickListener{

    final ServiceCategoryActivity activity;
    /**
     * A raw list filled with Integer running totals, cleared and rebuilt on every tap.
     */
    final ArrayList list;
    final CustomLinearLayoutManager layoutManager;

    CategoryItemClickListener(final ServiceCategoryActivity activity, final ArrayList list, final CustomLinearLayoutManager layoutManager) {
        this.activity = activity;
        this.list = list;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        //保存当前点击item的高度
        list.clear();
        // list[i] holds the total height of items 0 to i, so every item must be laid out. For
        // example, heights 100, 80 and 120 give 100, 180 and 300; position 2 then scrolls to 180.
        for (int i = 0; i < activity.appAdapter.getDatas().size(); i++) {
            if (i == 0) {
                list.add(layoutManager.findViewByPosition(i).getHeight());
            } else {
                //每点击一条item，就将集合中该条item以上的所有item的高进行累加
                list.add((int) list.get(i - 1) + layoutManager.findViewByPosition(i).getHeight());
            }
        }
        //对选中的item样式改变
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        View scrollBar = view.findViewById(R.id.scrollBar);
        scrollBar.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#5177e4"));
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        //对上一个被点击的item改变样式
        if (scrollBar != null && activity.headerTitle != null && activity.headerView != null && activity.headerView.hashCode() != view.hashCode()) {
            activity.headerTitle.setTextColor(Color.parseColor("#646464"));
            activity.headerView.setBackgroundColor(Color.parseColor("#f2f5f5"));
            activity.footerView.setVisibility(View.INVISIBLE);
        }

        // Stored so that the next tap or scroll can undo this highlight.
        activity.headerTitle = textView;
        activity.headerView = view;
        activity.footerView = scrollBar;
        //开启滑动标识
        activity.customMode = true;
        if (position == 0) {
            activity.scrollView.scrollTo(0, 0);
        } else {
            // A section starts where the one before it ends, hence the total at position - 1.
            activity.scrollView.scrollTo(0, (int) list.get(position - 1));
        }
        // Reset right after the jump, because scrollTo reports the scroll change to the listener
        // during the call.
        activity.customMode = false;
    }
}

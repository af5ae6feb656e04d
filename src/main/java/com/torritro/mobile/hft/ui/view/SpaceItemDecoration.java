/*
 * Gives every RecyclerView item equal left and right spacing and a top gap that depends on adapter
 * position.
 */
package com.torritro.mobile.hft.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用于控制RecyclerView中item与item之间的距离
 */

public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        int pos = parent.getChildAdapterPosition(view);
        // Positions 0 to 3 get a top of 13 and all later items 26. For example, with spacing 8,
        // item 5 gets left 8, right 8 and top 26.
        if(pos == 0 || pos == 1 || pos == 2 || pos == 3) outRect.top = 13;    //前四项
        else outRect.top = 26;
    }
}

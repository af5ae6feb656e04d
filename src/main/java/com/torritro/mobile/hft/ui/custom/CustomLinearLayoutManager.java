/*
 * A LinearLayoutManager that changes only canScrollVertically, which always answers false.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that does not scroll by itself: it sits in a scroll view that scrolls the page, so
 * the list is measured to its full height and every row is laid out.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * RecyclerView asks this before taking a vertical drag or fling, so those gestures are left to
     * the parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

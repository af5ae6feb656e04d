/*
 * A GridLayoutManager whose span count is fixed at construction and whose canScrollVertically is
 * always false, so RecyclerView leaves vertical drags and flings to its parent.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself, for grids inside a scrolling list.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

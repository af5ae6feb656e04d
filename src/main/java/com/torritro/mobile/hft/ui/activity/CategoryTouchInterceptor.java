/*
 * Hooks the activity's gesture detector into the list's touch stream. The list intercepts a touch
 * only when the detector reports it as handled; otherwise its children receive the touch as usual.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class CategoryTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

    final ServiceCategoryActivity activity;

    CategoryTouchInterceptor(ServiceCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Every touch goes to the activity's gesture detector, which watches for the sideways fling.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}

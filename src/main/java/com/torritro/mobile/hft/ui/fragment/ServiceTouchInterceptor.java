/*
 * Passes every touch the RecyclerView sees to the fragment's gesture detector, and intercepts it
 * only when the detector returns true, so fling detection leaves the list's own touches alone.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class ServiceTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

    final ServiceCategoryFragment fragment;

    ServiceTouchInterceptor(ServiceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}

/*
 * Turns a sideways fling on the service page into a layout switch. The category column is scaled
 * away toward its left edge or back in, and the app grid changes between 4 and 3 columns. The
 * listener reads gesture thresholds and views from ServiceCategoryActivity and writes the measured
 * widths back into it.
 */
package com.torritro.mobile.hft.ui.activity;

import android.animation.ObjectAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torritro.mobile.hft.utils.DensityUtils;

class CategoryFlingListener extends GestureDetector.SimpleOnGestureListener {

    final ServiceCategoryActivity activity;

    CategoryFlingListener(ServiceCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * A leftward swipe hides the category column and shows 4 columns; a rightward one, once the
     * column is hidden, brings it back with 3. The fling is never reported as consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Widths are measured on the first fling, because views have no size before layout, and a
        // zero categoryWidth marks them as not yet taken. scaleRatio is screen width over list
        // width, so 1080 over 810 gives about 1.33.
        if (activity.categoryWidth == 0) {
            activity.categoryWidth = activity.rvCatrgory.getWidth();
            activity.listWidth = activity.recyclerView.getWidth();
            activity.scaleRatio = (float) (DensityUtils.getScreenWidth(activity.context)) / activity.recyclerView.getWidth();
        }
        int[] location = new int[2];
        activity.recyclerView.getLocationInWindow(location);

        // e1 is where the gesture began, so a positive e1 minus e2 is a move to the left. Both the
        // distance and the speed must exceed the activity's minimums.
        if (e1.getX() - e2.getX() > activity.minFlingDistance && Math.abs(velocityX) > activity.minFlingVelocity) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(activity.rvCatrgory, "scaleX", 1f, 0.8f, 0.4f, 0f);
            // A pivot at the left edge makes the column shrink toward that edge rather than toward
            // its centre.
            activity.rvCatrgory.setPivotX(0f);
            activity.rvCatrgory.setPivotY(0f);
            anim.setDuration(200);
            anim.addUpdateListener(new StateLayoutSlideListener(activity));
            anim.start();

            // The adapter is told to redraw so the new span count applies to the items already
            // shown.
            activity.appAdapter.setSpanCount(4);
            activity.appAdapter.notifyDataSetChanged();
        } else if (location[0] <= 0) {
            if (e2.getX() - e1.getX() > activity.minFlingDistance && Math.abs(velocityX) > activity.minFlingVelocity) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(activity.rvCatrgory, "scaleX", 0f, 0.4f, 0.8f, 1f);
                activity.rvCatrgory.setPivotX(0f);
                activity.rvCatrgory.setPivotY(0f);
                anim.setDuration(200);
                anim.addUpdateListener(new StateLayoutResizeListener(activity));
                anim.start();

                activity.appAdapter.setSpanCount(3);
                activity.appAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }
}

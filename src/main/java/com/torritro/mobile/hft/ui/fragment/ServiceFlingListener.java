/*
 * Turns horizontal flings on the service list into hiding or restoring the category column. A left
 * fling scales the column to 0 and switches the adapter to 4 columns. A right fling, taken only
 * while the list sits at or left of the window's left edge, scales the column back and returns to
 * 3 columns. Each animator resizes the state layout through an update listener.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.animation.ObjectAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torritro.mobile.hft.utils.DensityUtils;

class ServiceFlingListener extends GestureDetector.SimpleOnGestureListener {

    final ServiceCategoryFragment fragment;

    ServiceFlingListener(ServiceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A zero categoryWidth marks the sizes as unread, so they are read once, on the first
        // fling, after the views have been laid out.
        if (fragment.categoryWidth == 0) {
            fragment.categoryWidth = fragment.rvCatrgory.getWidth();
            fragment.listWidth = fragment.recyclerView.getWidth();
            fragment.scaleRatio = (float) (DensityUtils.getScreenWidth(fragment.context)) / fragment.recyclerView.getWidth();
        }
        int[] location = new int[2];
        // location[0] is the list's x in the window; a right fling can restore the column only
        // when this is 0 or less.
        fragment.recyclerView.getLocationInWindow(location);

        // A leftward swipe longer than minFlingDistance and faster than minFlingVelocity shrinks the
        // category column toward its left edge and switches to 4 columns.
        if (e1.getX() - e2.getX() > fragment.minFlingDistance && Math.abs(velocityX) > fragment.minFlingVelocity) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(fragment.rvCatrgory, "scaleX", 1f, 0.8f, 0.4f, 0f);
            fragment.rvCatrgory.setPivotX(0f);
            fragment.rvCatrgory.setPivotY(0f);
            anim.setDuration(200);
            anim.addUpdateListener(new FlingShowAnimationListener(this));
            anim.start();

            fragment.serviceAdapter.setSpanCount(4);
            fragment.serviceAdapter.notifyDataSetChanged();
        } else if (location[0] <= 0) {
            if (e2.getX() - e1.getX() > fragment.minFlingDistance && Math.abs(velocityX) > fragment.minFlingVelocity) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(fragment.rvCatrgory, "scaleX", 0f, 0.4f, 0.8f, 1f);
                fragment.rvCatrgory.setPivotX(0f);
                fragment.rvCatrgory.setPivotY(0f);
                anim.setDuration(200);
                anim.addUpdateListener(new FlingHideAnimationListener(this));
                anim.start();

                fragment.serviceAdapter.setSpanCount(3);
                fragment.serviceAdapter.notifyDataSetChanged();
            }
        }
        // Returning false leaves the touch unconsumed, so ServiceTouchInterceptor does not take
        // the gesture away from the list.
        return false;
    }
}

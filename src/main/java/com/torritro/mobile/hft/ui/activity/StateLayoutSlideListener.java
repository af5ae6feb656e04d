/*
 * On each animation frame it resizes ServiceCategoryActivity's stateLayout from the animated value
 * and moves it to stay right-aligned. It reads listWidth and categoryWidth from the activity and
 * writes only to stateLayout.
 */
package com.torritro.mobile.hft.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.torritro.mobile.hft.utils.DensityUtils;

class StateLayoutSlideListener implements ValueAnimator.AnimatorUpdateListener {

    final ServiceCategoryActivity activity;

    StateLayoutSlideListener(ServiceCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Widens the list by the part of the category column already scaled away, keeping its right
     * edge at the screen's right edge.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values or this cast fails. A value of 1 leaves the width
        // at listWidth.
        float currentPoint = (float) animation.getAnimatedValue();

        // Example: listWidth 600, categoryWidth 300 and value 0.5 give 750; value 0 gives 900 and
        // value 1 gives 600.
        int width = (int) (activity.listWidth + activity.categoryWidth * (1 - currentPoint));
        activity.stateLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        // x is screen width minus width, e.g. 1080 - 750 = 330, so the right edge stays at 1080.
        activity.stateLayout.setX(DensityUtils.getScreenWidth(activity.context) - width);
    }
}

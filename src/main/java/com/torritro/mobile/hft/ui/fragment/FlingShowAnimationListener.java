/*
 * On each frame of the animator that ServiceFlingListener runs to scale the category column from 1
 * down to 0, sizes the fragment's state layout to listWidth + categoryWidth × (1 − value). It also
 * places the layout so its right edge meets the screen's right edge.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.torritro.mobile.hft.utils.DensityUtils;

class FlingShowAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final ServiceFlingListener parent;

    FlingShowAnimationListener(ServiceFlingListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float currentPoint = (float) animation.getAnimatedValue();

        // Example: listWidth 600, categoryWidth 200 and value 0.8 give 600 + 200 × 0.2 = 640, so
        // the layout is placed at screenWidth − 640.
        int width = (int) (parent.fragment.listWidth + parent.fragment.categoryWidth * (1 - currentPoint));
        parent.fragment.stateLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.fragment.stateLayout.setX(DensityUtils.getScreenWidth(parent.fragment.context) - width);
    }
}

/*
 * On each animation frame, sizes the fragment's state layout to listWidth + categoryWidth × (1 −
 * animated value) and places it so its right edge meets the screen's right edge.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.torritro.mobile.hft.utils.DensityUtils;

class ServiceLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final ServiceCategoryFragment fragment;

    ServiceLayoutAnimationListener(ServiceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentPoint = (float) animation.getAnimatedValue();

        // Example: listWidth 600, categoryWidth 200 and value 0.25 give 750, so the layout is
        // placed at screenWidth − 750; value 1 leaves just listWidth.
        int width = (int) (fragment.listWidth + fragment.categoryWidth * (1 - currentPoint));
        fragment.stateLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        fragment.stateLayout.setX(DensityUtils.getScreenWidth(fragment.context) - width);
    }
}

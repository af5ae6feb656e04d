/*
 * Redraws an Indicator on every animation frame by invalidating it on each value update, so onDraw
 * reads fresh bar heights.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.animation.ValueAnimator;

final class IndicatorInvalidator implements ValueAnimator.AnimatorUpdateListener {
    final Indicator indicator;

    IndicatorInvalidator(Indicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        indicator.invalidate();
    }

}

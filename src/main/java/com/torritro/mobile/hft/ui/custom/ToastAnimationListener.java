/*
 * Ties a ToastView to its slide animation: it is visible with animating set while the animation
 * runs, then GONE with animating cleared when it ends.
 */
package com.torritro.mobile.hft.ui.custom;

import android.view.View;
import android.view.animation.Animation;

class ToastAnimationListener implements Animation.AnimationListener {
    final ToastView toast;

    ToastAnimationListener(ToastView toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        toast.animating = true;
        toast.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toast.animating = false;
        toast.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

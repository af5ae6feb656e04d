/*
 * Receives the decoded Drawable from Glide when the load finishes and puts it on SplashActivity's
 * window. No failure callback is overridden, so a failed load leaves the window background as it
 * was.
 */
package com.torritro.mobile.hft.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded splash banner as the splash window's background, behind its empty layout.
 */
class SplashImageTarget extends SimpleTarget<Drawable> {

    final SplashActivity activity;

    SplashImageTarget(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        activity.getWindow().setBackgroundDrawable(resource);
    }
}

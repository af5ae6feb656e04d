/*
 * Glide target that shows a loaded banner image in the one ImageView it was built for;
 * HomeBannerImageLoader creates a new one for each image request.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BannerImageTarget extends SimpleTarget {

    final HomeBannerImageLoader loader;
    final ImageView imageView;

    BannerImageTarget(HomeBannerImageLoader loader, ImageView imageView) {
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The resource is cast to Drawable, so the Glide request feeding this target must decode
        // to a Drawable; setDrawable receives the transition but does not use it.
        setDrawable((Drawable) resource, transition);
    }

    public void setDrawable(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        imageView.setImageDrawable(drawable);
    }
}

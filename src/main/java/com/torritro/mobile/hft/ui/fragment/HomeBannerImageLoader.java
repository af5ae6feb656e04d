/*
 * Supplies banner images to the banner widget. Each path item is cast to BannerInfo, its image URL
 * is loaded with Glide using the app-wide request options, and a new BannerImageTarget puts the
 * result into the given ImageView.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.youth.banner.b.a;

class HomeBannerImageLoader extends a {

    final HomePageFragment fragment;

    HomeBannerImageLoader(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((BannerInfo) path).getImageUrl()).apply(HApplication.getRequestOptions()).into(new BannerImageTarget(this, imageView));
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}

/*
 * Caches the photo view and its delete badge for one grid cell; ImageAdapter sets the image and
 * the badge's visibility and listeners on every bind.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ustc.sx.R;

class ImageViewHolder extends RecyclerView.ViewHolder{

    final ImageAdapter adapter;

    ImageView image;
    ImageView deleteButton;

    public ImageViewHolder(ImageAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.img);// 拿到当前item中的imageView
        deleteButton = itemView.findViewById(R.id.img_delete);
    }

}

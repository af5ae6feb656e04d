/*
 * Drives the consulting screen's image grid of up to five compressed photos plus a trailing add
 * slot. Binding reads the activity's compressedFiles, deleteShown and bitmap fields directly.
 * Add-slot taps, long presses and delete taps are handed to AddImageClickListener,
 * ImageLongClickListener and ImageDeleteClickListener, which change that shared state and notify
 * the activity's previewAdapter.
 */
package com.torritro.mobile.hft.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ustc.sx.R;
import com.torritro.mobile.hft.utils.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ImageAdapter extends RecyclerView.Adapter {

    final MyConsulting consulting;
    Context context;
    List<File> images = new ArrayList<>();

    public ImageAdapter(MyConsulting consulting, Context context, List images) {
        this.consulting = consulting;
        this.context = context;
        this.images = images;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        bindImageHolder((ImageViewHolder) holder, pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @NonNull
    public ImageViewHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
        return new ImageViewHolder(this, view);
    }

    @SuppressLint("NewApi")
    public void bindImageHolder(@NonNull ImageViewHolder holder, int pos) {

        //长按后显示删除按钮 否则隐藏
        if (consulting.deleteShown) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            if (consulting.compressedFiles.size() == pos) {//则说明刚要点的是+号 肯定是不显示delete按钮的
                holder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // The add slot exists only while fewer than five files are held, and sits at the index
        // equal to their count; with 3 files, positions 0 to 2 show photos and position 3 shows
        // the plus icon.
        if (consulting.compressedFiles.size() < 5 && pos == consulting.compressedFiles.size()) {
            if (pos == consulting.compressedFiles.size()) {
                holder.image.setOnClickListener(new AddImageClickListener(this, pos));

            }

            holder.image.setImageBitmap(BitmapFactory.decodeResource(consulting.getResources(), R.mipmap.icon_add));//首先显示加号
        } else { //否则显示真实的图片

            try {
                //decodeScaledBitmap 从 File 对象中解码图片
                consulting.bitmap = BitmapUtils.decodeScaledBitmap(consulting, consulting.compressedFiles.get(pos));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Listeners are set again on every bind because holders are recycled between
            // positions; an add-slot click listener left from an earlier bind is cleared.
            holder.image.setOnClickListener(null);
            // A long press on any photo turns on delete mode for the whole grid.
            holder.image.setOnLongClickListener(new ImageLongClickListener(this));

            // The delete listener captures pos; rows after a deletion are rebound so their
            // listeners get the shifted positions.
            holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, pos));
            holder.image.setImageBitmap(consulting.bitmap);
        }
    }

    @Override
    public int getItemCount() {
        // Five photos fill the grid with no add slot; fewer give one extra item, so 3 files give 4
        // items.
        int count = 5;
        if (consulting.compressedFiles.size() < 5) {
            count = consulting.compressedFiles.size() + 1;
        } else if (consulting.compressedFiles.size() < 5) {
            count = 0;
        }
        // The counter label is refreshed as a side effect each time the RecyclerView asks for the
        // count, giving text such as 3/5.
        consulting.imgNum.setText(consulting.compressedFiles.size() + "/5");
        return count;
    }
}

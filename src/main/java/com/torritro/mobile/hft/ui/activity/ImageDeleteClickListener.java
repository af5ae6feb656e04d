/*
 * Deletes the photo at its bound position while deletion is allowed, then tells the preview
 * adapter which rows moved. A background reset reopens deletion after a one-second pause.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener{

    final ImageAdapter adapter;
    final int position;

    ImageDeleteClickListener(final ImageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.consulting.compressedFiles.size() != 0) {//没有文件则点击无效果
            if (adapter.consulting.deleteAllowed) {
                adapter.consulting.deleteAllowed = false;//防止重复点击
                adapter.consulting.compressedFiles.remove(position);

                adapter.consulting.previewAdapter.notifyItemRemoved(position);
                // With 5 photos, deleting index 1 leaves 4, so the add slot returns at 4 and rows
                // 1 onward are rebound to refresh their positions.
                if (adapter.consulting.compressedFiles.size() == 4) {//删除前已满5张，+号重新出现
                    adapter.consulting.previewAdapter.notifyItemInserted(4);
                }
                adapter.consulting.previewAdapter.notifyItemRangeChanged(position, adapter.consulting.previewAdapter.getItemCount());// del后position会偏移
                //1秒后才允许再次删除
                new Thread(new ImageDeleteResetRunnable(this)).start();
            }
        }
    }
}

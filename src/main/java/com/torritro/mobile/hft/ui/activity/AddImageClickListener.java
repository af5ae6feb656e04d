/*
 * Opens the camera-or-album chooser when the image grid's add slot is tapped. That slot is the
 * position equal to the activity's compressedFiles size, since photos fill every position below
 * it.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import com.vondear.rxui.view.dialog.RxDialogChooseImage;

class AddImageClickListener implements View.OnClickListener{

    final ImageAdapter adapter;
    final int position;


    AddImageClickListener(final ImageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        //如果正确点到+号处
        if (position == adapter.consulting.compressedFiles.size()) {
            //弹出选择相机还是相册的框
            adapter.consulting.chooseImageDialog = new RxDialogChooseImage(adapter.consulting);
            // Reset before showing the dialog, so delete badges are hidden the next time the grid
            // binds.
            adapter.consulting.deleteShown = false;//隐藏删除按钮
            adapter.consulting.chooseImageDialog.show();

        }
    }
}

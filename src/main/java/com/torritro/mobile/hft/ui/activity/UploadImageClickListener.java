/*
 * Starts an upload of every image held in the activity's compressedFiles list, passing that list
 * itself to uploadImg.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class UploadImageClickListener implements View.OnClickListener{

    final MyConsulting consulting;

    UploadImageClickListener(final MyConsulting consulting) {
        this.consulting = consulting;
    }

    @Override
    public void onClick(final View view) {
        consulting.uploadImg(consulting.compressedFiles);
    }
}

/*
 * Receives the result of Luban image compression: a compressed file is passed to the information
 * screen for upload, and a failure only shows a retry toast.
 */
package com.torritro.mobile.hft.ui.activity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class ImageCompressListener implements OnCompressListener {
    final InformationActivity activity;

    ImageCompressListener(InformationActivity informationactivity) {
        activity = informationactivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        activity.uploadIcon(file);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showToast("图片压缩失败，请重试");
    }
}

/*
 * Receives the results of compressing the images picked on MyConsulting. Every image that
 * compresses is added to the page's compressedFiles and the preview list is refreshed, so the
 * preview grows as each image finishes.
 */
package com.torritro.mobile.hft.ui.activity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class ConsultingImageCompressListener implements OnCompressListener{

    final MyConsulting consulting;

    ConsultingImageCompressListener(final MyConsulting consulting) {
        this.consulting = consulting;
    }

    @Override
    public void onStart() {
    }

    /**
     * Appends each compressed file in completion order; the start and error callbacks do nothing,
     * so a failed image is skipped without notice.
     */
    @Override
    public void onSuccess(final File file) {
        consulting.compressedFiles.add(file);// 转成List中方便管理
        consulting.previewAdapter.notifyDataSetChanged();// 及时发现数据发生了改变
    }

    @Override
    public void onError(final Throwable e) {
    }
}

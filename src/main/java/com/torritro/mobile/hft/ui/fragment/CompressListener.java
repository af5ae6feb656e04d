/*
 * Handles the results of a Luban image compression: a compressed file is passed to
 * MineFragment.uploadImg, a failure shows a retry toast, and the start callback does nothing.
 */
package com.torritro.mobile.hft.ui.fragment;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class CompressListener implements OnCompressListener{
    final MineFragment fragment;

    CompressListener(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        fragment.uploadImg(file);
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast("图片压缩失败，请重试");
    }
}

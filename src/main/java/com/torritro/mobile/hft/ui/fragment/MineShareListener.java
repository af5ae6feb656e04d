/*
 * Reports the outcome of a Tencent share request as a long toast on the fragment's activity, with
 * one message per callback: cancelled, succeeded or failed.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class MineShareListener implements IUiListener {


    final MineFragment fragment;

    MineShareListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        Toast.makeText(fragment.activity, "分享取消", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(fragment.activity, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(UiError e) {
        Toast.makeText(fragment.activity, "分享失败", Toast.LENGTH_LONG).show();
    }
}

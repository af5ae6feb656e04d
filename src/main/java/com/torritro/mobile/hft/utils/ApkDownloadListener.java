/*
 * Handles the callbacks of an APK download and drives the loading dialog: it is shown at 0% on
 * start, its percentage text is rewritten on each progress call, and it is dismissed on success or
 * failure. A non-null finished file goes to AppUpdater.installApk with
 * SplashPresenter.FLAG_INSTALL as the request code, so the activity gets that code back in
 * onActivityResult. A null file or a failure shows a warning alert instead.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;
import android.util.Log;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.torritro.mobile.hft.presenter.SplashPresenter;

import java.io.File;

final class ApkDownloadListener implements com.torritro.mobile.hft.listener.DownloadListener {

    final Activity activity;

    ApkDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogUtils.showLoading("下载中0%");
    }

    @Override
    public void onLengthKnown(long length, io.reactivex.disposables.CompositeDisposable disposable) {
    }

    @Override
    public void onProgress(int progress) {
        Log.e("progress===========", progress + "");
        DialogUtils.showLoadingMessage("下载中" + progress + "%");
    }

    @Override
    public void onSuccess(File file) {
        DialogUtils.dismissLoading();
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it there, so the alert or install intent always starts from the UI thread.
        activity.runOnUiThread(() -> {
            if (file != null) {
                AppUpdater.installApk(file, activity, SplashPresenter.FLAG_INSTALL);
            } else {
                DialogUtils.getInstance().showSweetAlert("更新失败", SweetAlertDialog.WARNING_TYPE,
                        sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation());
            }
        });
    }

    @Override
    public void onFailure(String error) {
        DialogUtils.dismissLoading();
        activity.runOnUiThread(() -> DialogUtils.getInstance().showSweetAlert("下载失败，无法更新", SweetAlertDialog.WARNING_TYPE,
                sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation()));
    }
}

/*
 * Receives download callbacks for an APK update started by SplashPresenter.downloadApk, mirrors
 * progress in one system notification and opens the installer when the file is complete. When the
 * size is known, onLengthKnown reuses a file already on disk if its size matches, and otherwise
 * removes a shorter leftover. onSuccess and onFailure switch to the UI thread before touching the
 * activity. Every notification uses id 10, so each update replaces the previous one.
 */
package com.torritro.mobile.hft.presenter;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.ustc.sx.R;
import com.torritro.mobile.hft.listener.DownloadListener;
import com.torritro.mobile.hft.ui.activity.base.BaseFragmentActivity;

import java.io.File;

class ApkDownloadListener implements DownloadListener {

    final SplashPresenter splashPresenter;

    final BaseFragmentActivity activity;

    final String apkUrl;

    NotificationManager notificationManager;

    NotificationCompat.Builder notificationBuilder;

    ApkDownloadListener(SplashPresenter splashPresenter, BaseFragmentActivity activity,String apkUrl) {

        this.splashPresenter = splashPresenter;
        this.activity = activity;
        this.apkUrl = apkUrl;
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder =  new NotificationCompat.Builder(activity);

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLengthKnown(long fileSize, io.reactivex.disposables.CompositeDisposable downloader) {

        File file = splashPresenter.findDownloadedFile(apkUrl);

        // A shorter file is a partial earlier download and is deleted; for example, 3 MB on disk
        // against 5 MB reported is removed. A larger file matches neither branch and is left as
        // is.
        if(file != null && file.length() < fileSize) {

            file.delete();
        }else if (file != null && file.length() == fileSize){

            // Equal size means the APK is already complete, so the running download is disposed
            // and the installer opens with FLAG_INSTALL as its request code.
            downloader.dispose();
            SplashPresenter.installApk(file, activity,SplashPresenter.FLAG_INSTALL);
        }

    }

    @Override
    public void onProgress(int progress) {

        // Progress is out of 100, so progress 42 shows the bar at 42 percent. The builder is
        // reused, so the title and icons carry over between calls.
        notificationBuilder.setContentTitle("合肥通更新").setContentText("下载中"+progress+"%")
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_new))
                .setSmallIcon(R.mipmap.icon_new)
                .setWhen(System.currentTimeMillis())
                .setProgress(100,progress,false);

        notificationManager.notify(10,notificationBuilder.build());

    }

    @Override
    public void onSuccess(File file) {
        activity.runOnUiThread(() -> {

            if(file != null) {

                // setProgress(0,0,false) removes the progress bar from the notification.
                notificationBuilder.setContentText("下载完成").setProgress(0,0,false);
                notificationManager.notify(10,notificationBuilder.build());
                SplashPresenter.installApk(file, activity,SplashPresenter.FLAG_INSTALL);

            }else {

                // A null file is treated as a failed update, both in the notification and in a
                // dialog.
                notificationBuilder.setContentText("更新失败").setProgress(0,0,false);
                notificationManager.notify(10,notificationBuilder.build());
                activity.showDialog("更新失败",SweetAlertDialog.WARNING_TYPE,dialog -> dialog.dismissWithAnimation());
            }
        });
    }

    @Override
    public void onFailure(String msg) {

       activity.runOnUiThread(() -> {

           activity.closeDownProgressBar();
           activity.showDialog("下载失败，无法更新",SweetAlertDialog.WARNING_TYPE,dialog -> {

               dialog.dismissWithAnimation();

               // Dismissing the dialog also hides the splash view's loading state through the
               // presenter's view reference.
               splashPresenter.mvpView.get().hideLoading();
           });
       });
    }
}

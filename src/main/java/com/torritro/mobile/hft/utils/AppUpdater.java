/*
 * Opens the entries described by AppInfo. An "apk" entry is launched if its installed version name
 * matches the listed one; otherwise the user confirms a download first. A "url" entry opens in
 * WebViewActivity. A confirmed download takes the file name from the last path segment of
 * getAppPackageName and targets smschat/download/ on external storage. FileDownloader gets the
 * base URL from R.string.download_url, and ApkDownloadListener reports progress and passes the
 * finished file to installApk.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.net.ApiStores;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.ustc.sx.R;

import java.io.File;

public class AppUpdater {

    private static ApiStores apiStores = ApiClient.createMainApi();

    public static void openApp(Activity activity, AppInfo item) {
        if (activity == null || item == null) {
            return;
        }
        if (!DelayUtils.isNotFastClick()) {
            return;
        }
        // The constant-first equals keeps a null type from throwing. Any other type, null
        // included, does nothing.
        if ("apk".equals(item.getAppType())) {
            installOrUpdate(activity, item);
        } else if ("url".equals(item.getAppType())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", item.getAppLink());
            intent.putExtra("title", item.getAppName());
            activity.startActivity(intent);
        }
    }

    public static void installOrUpdate(Activity activity, AppInfo item) {
        if (needsUpdate(activity, item)) {
            String title = "升级提示";
            // The title only tells a fresh install from an upgrade; both paths download the same
            // way.
            if (isNotInstalled(activity, item)) {
                title = "安装提示";
            }
            DialogUtils.getInstance().showConfirmDialog(title, activity, item.getAppName(),
                    "确定", "取消", SweetAlertDialog.WARNING_TYPE,
                    sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        downloadApk(item, activity);
                    }, sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation()
            );
        } else {
            AppUtils.launchApp(activity, item);
        }
    }

    public static boolean needsUpdate(Context activity, AppInfo item) {
        String installVersion = AppUtils.getVersionName(activity, item.getPackageName());
        // Any difference counts as an update, not only a newer version: installed "2.1" against
        // listed "2.0" still prompts. No installed version (empty name) also returns true.
        return TextUtils.isEmpty(installVersion) || !TextUtils.equals(installVersion, item.getAppVersion());
    }

    public static boolean isNotInstalled(Context activity, AppInfo item) {
        String installVersion = AppUtils.getVersionName(activity, item.getPackageName());
        return TextUtils.isEmpty(installVersion);
    }

    public static void installApk(File file, Activity activity, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, code);
    }

    public static void downloadApk(AppInfo item, Activity activity) {
        com.torritro.mobile.hft.listener.DownloadListener listener = new ApkDownloadListener(activity);
        downloadFile(listener, item.getAppPackageName());
    }

    private static void downloadFile(com.torritro.mobile.hft.listener.DownloadListener listener,
                                     String url) {
        // Keeps the text after the last slash: "a/b/app.apk" gives "app.apk". With no slash,
        // lastIndexOf is -1, so the whole value is used.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        File bf = Environment.getExternalStorageDirectory();
        File downloadfile = new File(bf, "smschat/download/");
        if (!downloadfile.exists()) {
            downloadfile.mkdirs();
        }
        File filepath = new File(downloadfile, filename);
        String downloadUrl = HApplication.getInstances().getString(R.string.download_url);
        FileDownloader downloader = new FileDownloader(downloadUrl, listener);
        // The callback's own file argument is ignored; onSuccess always receives the local path
        // built above.
        downloader.download(filename, filepath.getAbsolutePath(), file -> listener.onSuccess(filepath));
    }
}

/*
 * Drives the splash screen: it checks the server version against the installed one, loads banners,
 * and downloads and installs an APK update. The bound view must also be the Activity, because
 * downloads read a string resource from it. download and findDownloadedFile build the same
 * external-storage path from the URL's last segment. This lets ApkDownloadListener find a file
 * left by an earlier download.
 */
package com.torritro.mobile.hft.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ustc.sx.R;
import com.alibaba.fastjson.JSONArray;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.listener.DownloadListener;
import com.torritro.mobile.hft.ui.activity.base.BaseFragmentActivity;
import com.torritro.mobile.hft.ui.view.BannerView;
import com.torritro.mobile.hft.utils.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashPresenter extends BasePresenter<BannerView>{


    private Activity activity;
    public SplashPresenter(BannerView bannerView) {
        attachView(bannerView);
        // The cast throws ClassCastException if the view is not an Activity.
        activity = (Activity) bannerView;
    }


    //获取服务器的版本并且去跟本地的进行对比,如果服务器的新,就获取下载地址,进入升级
    public void getVersionAndUrl(final String currentVersion) {

        if(TextUtils.isEmpty(currentVersion)) {

            getView().error("无法获取当前版本！");
        } else {

            addSubscription(apiStores.getAppVersion(currentVersion,"0"), o -> {

                BaseModel model = (BaseModel) o;
                if (model.getCode() == 0) {
                    JSONObject data = (JSONObject) model.getData();
                    String appVersion = data.getString("appVersion");
                    if (!TextUtils.isEmpty(appVersion)) {

                        // Identical strings mean the app is up to date, so only the loading state
                        // is hidden.
                        if (currentVersion.equals(appVersion)) {
                            mvpView.get().hideLoading();
                        } else {
                            // 逐段比较版本号（1.1 比 1.0.0 新，1.3.0 比 1.2.10 新）
                            String[] serverParts = appVersion.split("\\."), currentParts = currentVersion.split("\\.");
                            int diff = 0;
                            // Parts are compared as numbers from the left, a missing part counts
                            // as 0, and the loop stops at the first difference. Server 1.3.0
                            // against 1.2.10 gives 0 at index 0, then 3 against 2 gives 1, so an
                            // update is offered. Server 1.0 against 1.0.0 stays 0 and offers
                            // nothing.
                            for (int i = 0; diff == 0 && i < Math.max(serverParts.length, currentParts.length); i++) {
                                diff = Double.compare(i < serverParts.length ? Double.valueOf(serverParts[i]) : 0, i < currentParts.length ? Double.valueOf(currentParts[i]) : 0);
                            }
                            // Only a newer server version reaches showNewVersion along with its
                            // download URL.
                            if (diff > 0) {
                                String downloadUrl = data.getString("downloadUrl");
                                mvpView.get().showNewVersion(downloadUrl);
                            }
                        }
                    }
                } else {
                    getView().error(model.getDesc());
                }
            });
        }

    }

    public void getBanner(){

        addSubscription(apiStores.getIndexBannerList(), o -> {

            BaseModel model = (BaseModel) o;
            if (model.getCode() == 0) {

                // As in HomePresenter.loadBanners, the one-element wrapper returns the parsed list
                // unchanged.
                ArrayList<List<BannerInfo>> list = new ArrayList<>();
                JSONObject data = (JSONObject) model.getData();
                List<BannerInfo> bannerInfos = JSONArray.parseArray(data.getJSONArray("indexImgList").toJSONString(), BannerInfo.class);
                list.add(bannerInfos);
                mvpView.get().showBanners(list.get(0));

            } else {

                getView().error(model.getDesc());
            }
        });
    }

    /**
     * 网络是否连接
     */
    public boolean isNetworkConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // No active network counts as disconnected; otherwise the network's availability decides.
        if (networkInfo != null) {

            return networkInfo.isAvailable();
        }
        return false;
    }

    public void download(DownloadListener downloadListener, String apkUrl) {

        String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        File storageDir = Environment.getExternalStorageDirectory();
        File tempDir = new File(storageDir, "smschat/download/");

        if (!tempDir.exists()) {

            // mkdirs also creates missing parent directories.
            tempDir.mkdirs();
        }

        final File apkFile = new File(tempDir, apkName);

        // The downloader gets its base URL from resources and fetches by apkName, so apkUrl
        // contributes only the file name here.
        FileDownloader fileDownloader = new FileDownloader(activity.getString(R.string.download_url), downloadListener);

        // When the stream completes, the listener receives the target file; ApkDownloadListener
        // then installs it.
        fileDownloader.download(apkName, apkFile.getAbsolutePath(), inputStream -> downloadListener.onSuccess(apkFile));

    }

    /**
     * Request code for startActivityForResult, so the activity can recognise the installer's
     * result.
     */
    public static int FLAG_INSTALL = 101;
    public static void installApk(File file, Activity activity, int requestCode) {

        Intent apkIntent = new Intent(Intent.ACTION_VIEW);

        apkIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A file Uri with the APK MIME type lets the system package installer handle the intent.
        apkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        activity.startActivityForResult(apkIntent, requestCode);
    }

    public void downloadApk(String apkUrl, BaseFragmentActivity activity) {

        DownloadListener downloadListener = new ApkDownloadListener(this, activity, apkUrl);

        download(downloadListener, apkUrl);
    }

    /**
     * Uses the same path logic as download, so the two must change together or earlier files won't
     * be found. Returns null when either the directory or the file is missing.
     */
    final  File findDownloadedFile(String apkUrl) {

        String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        File storageDir = Environment.getExternalStorageDirectory();
        File tempDir = new File(storageDir, "smschat/download/");

        if (tempDir.exists()) {

            File apkFile = new File(tempDir, apkName);
            if (apkFile.exists()) {
                return apkFile;
            } else {
                return null;
            }
        } else {

            return null;
        }
    }
}

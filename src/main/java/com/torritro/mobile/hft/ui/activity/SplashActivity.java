/*
 * Runs the splash screen: it starts a banner request and asks for a fixed set of runtime
 * permissions. When all of them are granted, it opens MainActivity after one second; on refusal it
 * offers the app settings page and finishes. When the presenter reports a new version, a dialog
 * either installs a previously downloaded package or moves on to the main screen. That package
 * must carry the same signatures as this app. Errors, cancelling the update and returning from a
 * cancelled activity result all lead to gotoMain or finish.
 */
package com.torritro.mobile.hft.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ustc.sx.R;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.presenter.SplashPresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.view.BannerView;
import com.vondear.rxui.view.dialog.m;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class SplashActivity extends BaseActivity implements BannerView {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Activity was brought to front from an existing task: close this extra instance
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            ((SplashPresenter) presenter).getBanner();
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(
                            Manifest.permission.CAMERA, // 相机权限
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        // RxPermissions emits true only when every requested permission is
                        // granted.
                        if (granted) {
                            Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribe(ignored -> gotoMain());
                        } else {
                            // On refusal, both registered callbacks dismiss the dialog and finish
                            // this activity; the second also opens this app's settings page first.
                            m confirmDialog = new m(SplashActivity.this);
                            confirmDialog.a().setVisibility(View.GONE);
                            confirmDialog.b("为了确保正常使用请打开相应的权限");
                            confirmDialog.b().setText("设置");
                            confirmDialog.b(v -> {
                                confirmDialog.dismiss();
                                finish();
                            });
                            confirmDialog.a(v -> {
                                confirmDialog.dismiss();
                                startActivity(buildAppSettingsIntent());
                                finish();
                            });
                            confirmDialog.show();
                        }
                    });
        }
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    protected SplashPresenter newPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * Empty body, so the back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showNewVersion(String url) {
        showDialog("更新提示", "发现新版本,是否更新?", "升级", "取消", SweetAlertDialog.WARNING_TYPE, sDialog -> {
            // When offline, the activity finishes after the toast without going to the main
            // screen.
            if (((SplashPresenter) presenter).isNetworkConnected(this) == false) {
                sDialog.dismissWithAnimation();
                showToast("你的网络已断开，请检查网络连接");
                finish();
            } else {
                sDialog.dismissWithAnimation();
                // A matching downloaded package is installed; without one the user goes straight
                // to the main screen.
                File file = findLocalApk(url);
                if (file != null) {
                    SplashPresenter.installApk(file, this, SplashPresenter.FLAG_INSTALL);
                } else {
                    gotoMain();
                }
            }
        }, sDialog -> {
            // Cancelling the update goes through hideLoading, which opens the main screen.
            sDialog.dismissWithAnimation();
            hideLoading();
        });
    }

    @Override
    public void hideLoading() {
        gotoMain();
    }

    @Override
    public void showProgressBar(String... bars) {

    }

    @Override
    public void closeProgressBar() {

    }

    @Override
    public void showBanners(List<BannerInfo> bannerInfos) {
        // Each banner image is loaded into its own SplashImageTarget; an empty list loads nothing.
        for(BannerInfo bannerInfo : bannerInfos){
            Glide.with(getApplicationContext()).load(bannerInfo.getImageUrl()).apply(HApplication.getRequestOptions()).into(new SplashImageTarget(this));
        }
    }

    @Override
    public void error(String s) {
        // Any reported error still leads on to the main screen after the base handling.
        super.error(s);
        gotoMain();
    }

    @Override
    public void netError() {
        super.netError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result is handled; other result codes leave the activity as it is.
        if (resultCode == RESULT_CANCELED) {
            if (isAppInstalled(this)) {
                // Waits one second off the main thread, as the start does.
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribe(ignored -> gotoMain());
            } else {
                finish();
            }
        }
    }

    private static boolean isAppInstalled(Context context) {
        PackageManager pManager = context.getPackageManager();
        boolean isAppInstalled = false;
        try {

            // The lookup succeeds whenever the package manager knows the fixed package name;
            // NameNotFoundException leaves the result false.
            pManager.getApplicationInfo("com.torritro.mobile.hft", PackageManager.GET_UNINSTALLED_PACKAGES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return isAppInstalled;
    }

    private File findLocalApk(String url) {
        // The file name is the text after the last '/', e.g. 'a/b/app.apk' gives 'app.apk'; with
        // no '/', lastIndexOf returns -1 and the whole url is used.
        String apkName = url.substring(url.lastIndexOf("/") + 1);
        File filePath = new File(Environment.getExternalStorageDirectory(), "smschat/download/");
        File file = null;
        if (filePath.exists()) {
            file = new File(filePath, apkName);
            // null is returned when the folder or the file is missing, or when the file's signer
            // differs from this app's.
            if (file.exists() == false || !hasSameSigner(file)) {
                file = null;
            }
        }
        return file;
    }

    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so archive signatures [A, B] match
            // installed [B, A]; missing or empty arrays on either side return false above.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Intent buildAppSettingsIntent() {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start in its own task, since this activity finishes
        // right after starting it.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From GINGERBREAD on, the standard app-details settings action is used, and the else-if
        // covers FROYO and below with the older settings component; together the two conditions
        // cover every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }
}

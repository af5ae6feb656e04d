package com.torritro.mobile.hft.ui.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.cazaea.sweetalert.h;
import com.umeng.analytics.MobclickAgent;
import com.torritro.mobile.hft.ui.custom.LoadingDialog;
import com.torritro.mobile.hft.utils.DialogUtils;
import com.torritro.mobile.hft.utils.ToastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.w;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity that locks portrait, binds views, registers with EventBus and offers dialog and
 * fragment tab helpers.
 */
public abstract class BaseFragmentActivity extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity {
    /**
     * dialog对话框
     */
    protected SweetAlertDialog dialog;
    private long dismissDelaySeconds = 1;

    protected boolean trans;
    protected FragmentManager fragmentManager;
    protected FragmentTransaction transaction;

    public boolean isTrans() {
        return trans;
    }

    public List<Fragment> fragments;

    /**
     * 获取当前Activity所需要加载的布局layout的资源ID，由子类实现
     *
     * @return layout的资源ID
     */
    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        if (getIntent() != null) {
            // Runs before ButterKnife.bind, so bound view fields are still unset inside
            // handleIntent.
            handleIntent(getIntent());
        }
        ButterKnife.bind(this);
        initViews();

        // Undone in onDestroy; every instance is registered while alive.
        EventBus.getDefault().register(this);

        initDialog();

        DialogUtils.init(this);
    }

    protected abstract void initViews();

    public void showToast(String msg) {
        ToastManager.makeText(this, msg, 1000L).show();
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        dialog = new SweetAlertDialog(this);
    }

    public void showDialog(String title, int alertType, h listener) {
        // Replaces the dialog field, so a later dismissDialog closes this new dialog.
        dialog = new SweetAlertDialog(this, alertType);
        dialog.setTitleText(title);
        dialog.setConfirmText("确定");
        dialog.showCancelButton(true);
        dialog.setCancelable(false);
        if (listener != null)
            dialog.setConfirmClickListener(listener);
        dialog.show();
    }

    /**
     * 关闭进度条
     */
    public void closeDownProgressBar() {
        LoadingDialog.dismiss();
    }

    public void showDialog(String title, String content, String cofirmText, String cancelText, int alertType, h confirmLis, h cancelLis) {
        dialog = new SweetAlertDialog(this, alertType);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setConfirmText(cofirmText);
        dialog.setCancelText(cancelText);
        dialog.showCancelButton(true);
        dialog.setCancelable(false);
        if (confirmLis != null)
            dialog.setConfirmClickListener(confirmLis);
        if (cancelLis != null)
            dialog.setCancelClickListener(cancelLis);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 5.0以上根据Icon颜色设置状态栏颜色模式
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initStatusBar(boolean mode) {
        Window window = getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (mode) {
            // With mode true, content lays out under the status bar and trans becomes true;
            // otherwise the light status bar flag is also set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        trans = mode;
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void showDialog(String title, int alertType) {
        if (null != dialog) {
            // Reuses the existing dialog and only changes its type and title.
            dialog.changeAlertType(alertType);

            dialog.setCancelable(false);
            dialog.setTitleText(title);
            dialog.show();

        }
    }

    public void changeProgeress(String title, int alertType) {
        if (dialog != null) {
            dialog.changeAlertType(alertType);
            dialog.setCancelable(false);
            dialog.setTitleText(title);
            dialog.show();
        }
    }

    /**
     * Waits dismissDelaySeconds (1 s), then on the main thread dismisses the dialog and runs
     * callback. With no dialog, callback never runs.
     */
    public void dismissDialog(Runnable callback) {
        if (null != dialog) {
            w.timer(dismissDelaySeconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DismissActivityDialogConsumer(this, callback));
        }

    }

    /**
     * fragmentManager and fragments must be set first. All fragments are hidden, then the one at
     * position is shown.
     */
    public void selectTab(int position) {
        transaction = fragmentManager.beginTransaction();
        try {
            for (int i = 0; i < fragments.size(); i++) {
                transaction.hide(fragments.get(i));
            }
            transaction.show(fragments.get(position));
        } catch (ArrayIndexOutOfBoundsException ae) {
            ae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Commits even after an exception, so a bad position leaves every fragment hidden.
            transaction.commitAllowingStateLoss();
        }
    }

    protected void handleIntent(Intent intent) {

    }

    public void showProgressBar(String... values) {
        // Only whether an argument is passed matters; its text is never shown.
        if (values.length > 0) {
            com.maning.mndialoglibrary.d.a(this, "加载中");
        } else {
            com.maning.mndialoglibrary.d.a(this);
        }
    }

    public void closeProgressBar() {
        if (com.maning.mndialoglibrary.d.b()) {
            com.maning.mndialoglibrary.d.a();
        }

    }

    /**
     * Forces fontScale to 1.0 on every call so the system font size setting does not resize text.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Gives every screen the same lifecycle and helpers. A subclass supplies a layout id and a
 * presenter (or null), and puts its setup in whichever init hook it overrides. The presenter is
 * detached in onDestroy. The progress-bar helpers use a static dialog library. Both showDialog
 * overloads work through the one dialog field, which the long overload replaces with a new
 * instance.
 */
package com.torritro.mobile.hft.ui.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.view.BaseView;
import com.torritro.mobile.hft.utils.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Base of the app's screens with a presenter: sets the layout, binds the views, makes the presenter
 * and the dialog, then runs the initView/initViews/initData hook the screen overrides.
 */
public abstract class BaseActivity<P extends BasePresenter> extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity implements BaseView {

    public P presenter;
    public Activity context;
    protected SweetAlertDialog dialog;
    private long delaySeconds = 1;    //1s延时

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    /**
     * Called once from onCreate, so a screen gets one presenter. A null result is allowed, and
     * onDestroy checks for it.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, so portrait is set before any content is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The hooks below read bound views and the presenter.
        ButterKnife.bind(this);
        context = this;
        // Unchecked cast from BasePresenter to P. It is not checked here; a wrong type would fail
        // only where presenter is used as P.
        presenter = (P) getPresenter();
        dialog = new SweetAlertDialog(this);
        // Runs after binding, presenter and dialog are in place, always in this order; a screen
        // overrides whichever hook it needs.
        initView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Screens whose createPresenter returned null skip the detach.
            presenter.detachView();
        }
    }

    public void doBack(View v) {
        finish();
    }

    public void showToast(String msg) {
        // The toast is shown for 1000 ms.
        ToastManager.makeText(this, msg, 1000L).show();
    }

    @Override
    public void error(String message) {
        //不同的activity可以对error错误进行各自的处理
    }

    @Override
    public void netError() {
        showToast("网络错误");
    }

    @Override
    public void showProgressBar(String... content) {
        // Any argument, whatever its text, selects the call with the fixed loading label.
        if (content.length > 0) {
            com.maning.mndialoglibrary.d.a(this, "加载中");
        } else {
            com.maning.mndialoglibrary.d.a(this);
        }
    }

    @Override
    public void closeProgressBar() {
        if (com.maning.mndialoglibrary.d.b()) {
            com.maning.mndialoglibrary.d.a();
        }
    }

    /** Shows the dialog, not cancelable, with the given type and title; dismissDialog closes it. */
    public void showDialog(String title, int alertType) {
        // Works on whatever dialog the field now holds: the one made in onCreate, or the last one
        // the long overload made.
        dialog.changeAlertType(alertType);
        dialog.setCancelable(false);
        dialog.setTitleText(title);
        dialog.show();
    }

    public void showDialog(String title, String content, String confirmText, String cancelText, int alertType,
                           SweetAlertDialog.OnSweetClickListener confirmListener,
                           SweetAlertDialog.OnSweetClickListener cancelListener) {
        // Replaces the dialog field, so later calls to the short showDialog and to dismissDialog
        // act on this new dialog.
        dialog = new SweetAlertDialog(this, alertType);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.showCancelButton(true);
        dialog.setCancelable(false);
        // A null listener leaves the dialog's default button behaviour.
        if (confirmListener != null)
            dialog.setConfirmClickListener(confirmListener);
        if (cancelListener != null)
            dialog.setCancelClickListener(cancelListener);
        dialog.show();
    }

    /** Closes the dialog after 1 s on the main thread, then runs callback (if any). */
    public void dismissDialog(Runnable callback) {
        // Observable.timer waits on RxJava's computation scheduler. observeOn then moves delivery
        // to the main thread before DismissDialogConsumer runs.
        Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DismissDialogConsumer(this, callback));
    }
}

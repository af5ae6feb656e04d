/*
 * Shows SweetAlert prompts and a shape-loading dialog against one Activity kept in static fields.
 * init must run first, because showSweetAlert and the three loading methods all read the static
 * activity. The loading methods post ShowLoadingTask, ShowLoadingMessageTask or DismissLoadingTask
 * to that activity's UI thread, so they can be called from any thread. Those tasks share the
 * static loadingDialog, and ShowLoadingTask replaces it on every call.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.cazaea.sweetalert.h;
import com.vondear.rxui.view.dialog.RxDialogShapeLoading;

/*
 * SweetAlertDialog  loading 对话框的工具类
 */
public class DialogUtils {
    /**
     * Lazily created by getInstance; only the alert-dialog methods are instance methods.
     */
    private static DialogUtils instance;
    /**
     * Replaced by each showSweetAlert call, so it always refers to the latest alert.
     */
    private static SweetAlertDialog dialog;
    private long sequence = 1;
    static Activity  activity;
    static RxDialogShapeLoading loadingDialog;
    private DialogUtils() {

    }

    /**
     * Locks on the class so activity and dialog are set together.
     */
    public static void init(Activity activity) {
        synchronized (DialogUtils.class) {
            DialogUtils.activity = activity;
            dialog = new SweetAlertDialog(DialogUtils.activity);
        }
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * Uses the static activity from init; setCancelable(false) stops back presses and outside taps
     * from closing the alert.
     */
    public void showSweetAlert(String title, int type, h listener) {
        dialog = new SweetAlertDialog(activity, type);
        dialog.setTitleText(title);
        dialog.setConfirmText("\u786E\u5B9A");
        dialog.showCancelButton(true);
        dialog.setCancelable(false);
        // A null listener leaves the library's default confirm behaviour in place.
        if (null != listener) {
            dialog.setConfirmClickListener(listener);
        }
        dialog.show();
    }

    /**
     * Unlike showSweetAlert, builds a local dialog on the passed activity and leaves the static
     * fields alone.
     */
    public void showConfirmDialog(String title, Activity activity, String msg, String confirm, String cancel, int type, h listener, h cancelListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, type);
        dialog.setTitleText(title);
        dialog.setContentText(msg);
        dialog.setConfirmText(confirm);
        dialog.setCancelText(cancel);
        dialog.showCancelButton(true);
        dialog.setCancelable(false);
        if (null != listener) {
            dialog.setConfirmClickListener(listener);
        }

        if (null != cancelListener) {
            dialog.setCancelClickListener(cancelListener);
        }
        dialog.show();
    }

    /**
     * Only the first message is used, and a default text is shown when none is given.
     */
    public static void showLoading(String... msg) {
        activity.runOnUiThread(new ShowLoadingTask(msg));

    }

    /**
     * Needs an earlier showLoading, since it reuses loadingDialog instead of creating one.
     */
    public static void showLoadingMessage(String msg) {
        activity.runOnUiThread(new ShowLoadingMessageTask(msg));
    }

    /**
     * Dismisses only the most recently created loading dialog.
     */
    public static void dismissLoading() {
        activity.runOnUiThread(new DismissLoadingTask());
    }



}

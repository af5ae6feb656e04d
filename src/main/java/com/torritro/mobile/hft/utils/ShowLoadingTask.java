/*
 * Creates a fresh loading dialog on the stored activity and replaces the shared reference with it.
 * It passes the dialog the first given message, or a default loading text, and shows it.
 */
package com.torritro.mobile.hft.utils;

import com.vondear.rxui.view.dialog.RxDialogShapeLoading;

final class ShowLoadingTask implements Runnable {
    final String[] messages;

    ShowLoadingTask(String[] messages) {
        this.messages = messages;
    }

    @Override
    public void run() {
        DialogUtils.loadingDialog = new RxDialogShapeLoading(DialogUtils.activity);
        if (messages.length > 0) {
            DialogUtils.loadingDialog.a(messages[0]);
        } else {
            DialogUtils.loadingDialog.a("加载中...");
        }
        // Any exception from show is printed and swallowed, so the posted task cannot crash the UI
        // thread.
        try {
            DialogUtils.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

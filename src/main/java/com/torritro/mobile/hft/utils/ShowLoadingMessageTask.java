/*
 * Passes a new message to the existing loading dialog and shows it; showLoading must have run
 * first, since loadingDialog is not created here.
 */
package com.torritro.mobile.hft.utils;

final class ShowLoadingMessageTask implements Runnable {
    final String message;

    ShowLoadingMessageTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.loadingDialog.a(message);
        DialogUtils.loadingDialog.show();
    }
}

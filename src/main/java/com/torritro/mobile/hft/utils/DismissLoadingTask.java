/*
 * Closes the shared loading dialog on the UI thread if one was ever created.
 */
package com.torritro.mobile.hft.utils;

final class DismissLoadingTask implements Runnable {
    public void run() {
        if (DialogUtils.loadingDialog != null) {
            DialogUtils.loadingDialog.dismiss();
        }

    }
}

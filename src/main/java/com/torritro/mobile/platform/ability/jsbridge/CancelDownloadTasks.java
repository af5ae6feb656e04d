/*
 * Stops any running bridge download by cancelling the tasks held in the one-slot arrays on
 * DownloadDialog: the progress task, the plain download task and the overwrite download task. A
 * slot is cancelled and cleared only when it exists, is not already cancelled and is RUNNING. The
 * page gets no response.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.os.AsyncTask;

import com.torritro.mobile.platform.ability.utils.DownloadDialog;

/**
 * 关闭文件下载
 */
class CancelDownloadTasks implements JsHandler{

    final JsMethodAdapter adapter;

    CancelDownloadTasks(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {

        BridgeWebView view = adapter.webView;

        // Both the array and its single slot may be null, so each is checked before the task is
        // touched.
        if (DownloadDialog.progressTasks != null  && DownloadDialog.progressTasks[0] != null) {
            if (!DownloadDialog.progressTasks[0].isCancelled() && DownloadDialog.progressTasks[0].getStatus() == AsyncTask.Status.RUNNING) {
                // cancel(true) also interrupts the worker thread. Clearing happens only in this
                // branch, so a task that has already finished stays in its slot.
                DownloadDialog.progressTasks[0].cancel(true);
                DownloadDialog.progressTasks[0] = null;
            }
        }

        if (DownloadDialog.downloadTasks != null  && DownloadDialog.downloadTasks[0] != null) {
            if (!DownloadDialog.downloadTasks[0].isCancelled() && DownloadDialog.downloadTasks[0].getStatus() == AsyncTask.Status.RUNNING) {
                DownloadDialog.downloadTasks[0].cancel(true);
                DownloadDialog.downloadTasks[0] = null;
            }
        }

        if (DownloadDialog.overwriteTasks != null  && DownloadDialog.overwriteTasks[0] != null) {
            if (!DownloadDialog.overwriteTasks[0].isCancelled() && DownloadDialog.overwriteTasks[0].getStatus() == AsyncTask.Status.RUNNING) {
                DownloadDialog.overwriteTasks[0].cancel(true);
                DownloadDialog.overwriteTasks[0] = null;
            }
        }

    }

}

/*
 * Downloads a URL into external storage behind a horizontal progress dialog that the user can
 * cancel. showDownloadDialog builds the dialog and stores a new ProgressDownloadTask in the static
 * progressTasks slot. It wires the cancel button to CancelDownloadListener, which reads that slot,
 * then shows the dialog and executes the task with the URL.
 */
package com.torritro.mobile.platform.ability.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.torritro.mobile.platform.ability.callbacks.StringCallback;

public final class DownloadDialog
{
    public static OverwriteDownloadTask[] overwriteTasks;
    public static ProgressDownloadTask[] progressTasks;
    public static DownloadTask[] downloadTasks;

    /**
     * 下载文件 显示进度条
     *
     * @param context  上下文环境
     * @param url      下载链接
     * @param dialogTitle 对话框标题
     * @param fileName 文件保存路径
     * @param callback 文件路径回调
     */
    public static void showDownloadDialog(Context context, String url, String fileName, String dialogTitle, StringCallback callback) {

        ProgressDialog progressDialog = new ProgressDialog(context);

        // A missing or empty title gets the default title.
        if (dialogTitle == null || dialogTitle.isEmpty()) {
            progressDialog.setTitle("提示");
        } else {
            progressDialog.setTitle(dialogTitle);
        }

        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        // The back key cannot close the dialog, so it closes only through the task's dismiss
        // calls.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // A fresh slot is made on each call, so the cancel listener always sees the task for the
        // latest dialog.
        progressTasks = new ProgressDownloadTask[1];
        progressTasks[0] = new ProgressDownloadTask(progressDialog, fileName, callback);

        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new CancelDownloadListener());
        progressDialog.show();
        progressTasks[0].execute(url);
    }
}

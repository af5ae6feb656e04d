/*
 * Handles the download dialog's cancel button by stopping the task held in DownloadDialog's shared
 * progress slot.
 */
package com.torritro.mobile.platform.ability.utils;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class CancelDownloadListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Acts only on a live, uncancelled, running task; clearing the slot afterwards makes a
        // repeated click do nothing.
        if ((DownloadDialog.progressTasks[0] != null) && (!DownloadDialog.progressTasks[0].isCancelled()) && (DownloadDialog.progressTasks[0].getStatus() == AsyncTask.Status.RUNNING)) {
            DownloadDialog.progressTasks[0].cancel(true);
            DownloadDialog.progressTasks[0] = null;
        }

    }
}

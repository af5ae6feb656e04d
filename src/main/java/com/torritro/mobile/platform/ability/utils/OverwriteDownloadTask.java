/*
 * Downloads the first URL given to execute into fileName under external storage on a background
 * thread. It then closes the dialog shown through DialogUtils on the main thread and passes the
 * saved path, or null on failure, to the callback. download opens a GET with 5 s timeouts and
 * confines the target under storage. It also replaces any existing file, copies in 4 KB chunks and
 * publishes percent progress. The AsyncTask result is always null, so the path travels only
 * through savedPath.
 */
package com.torritro.mobile.platform.ability.utils;

import android.os.AsyncTask;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.callbacks.StringCallback;
import com.torritro.mobile.platform.ability.widgets.DialogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class OverwriteDownloadTask extends AsyncTask<String, Integer, String> {
    String fileName;
    private String savedPath;

    StringCallback callback;

    File file;


    public OverwriteDownloadTask(String fileName, StringCallback callback) {
        this.fileName = fileName;
        this.callback = callback;
    }


    /**
     * Canonical forms resolve '..' and symlinks before the prefix test. For example, '../x' under
     * /storage/emulated/0 becomes /storage/emulated/x and is rejected. The added separator stops a
     * sibling such as '0x' from matching. The thrown IOException ends in download's catch.
     */
    private static void checkInsideBase(String basePath, String targetPath) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        String target = new File(targetPath).getCanonicalPath();
        if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("File path outside storage directory: " + targetPath);
        }
    }


    private String download(String... urls) {
        BufferedInputStream in = null;
        FileOutputStream out = null;

        try {
            URL url = new URL(urls[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Byte total from the response header, used as the divisor for the progress
            // percentage.
            int contentLength = connection.getContentLength();

            in = new BufferedInputStream(connection.getInputStream());
            String basePath = Environment.getExternalStorageDirectory().getPath();
            // fileName is relative to storage and may name subfolders, as in 'app/a.apk'.
            String targetPath = basePath + File.separator + this.fileName;
            checkInsideBase(basePath, targetPath);
            // savedPath is set only after the connection and path check succeed, and is cleared
            // again if the copy fails. Otherwise the callback receives null.
            this.savedPath = targetPath;
            this.file = new File(this.savedPath);

            if (this.file.exists() == false) {
                if (this.file.getParentFile().exists() == false) {
                    this.file.getParentFile().mkdirs();
                }

                this.file.createNewFile();
            } else {
                // The old file is deleted, and opening FileOutputStream below recreates it empty
                // for the new contents.
                this.file.delete();
            }

            out = new FileOutputStream(this.file);

            byte[] buffer = new byte[4096];
            long total = 0;
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                total += len;
                // total is a long, so total*100 cannot overflow on big files. Example: 4096 of
                // 16384 bytes gives 409600/16384 = 25.
                publishProgress((int) ((total * 100) / contentLength));

                out.write(buffer, 0, len);
                out.flush();
            }
            out.flush();

        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            // A partly written file stays on disk, because nothing here deletes it.
            this.savedPath = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }

            if (in != null) {
                try {
                    in.close();

                } catch (IOException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }

        return null;
    }

    @Override
    protected final String doInBackground(String... urls) {
        return download(urls);
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismisses the shared dialog before reporting, on both success and failure.
        DialogUtils.dismiss();
        this.callback.onReceive(this.savedPath);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }
}

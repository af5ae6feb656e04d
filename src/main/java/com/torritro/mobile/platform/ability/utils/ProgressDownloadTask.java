/*
 * Downloads a URL into external storage while driving a ProgressDialog. download runs on the
 * worker thread and publishes a percent after each 4 KB chunk. onProgressUpdate moves the bar on
 * the main thread, and onPostExecute or onCancelled dismisses the dialog. DownloadDialog creates
 * the task and keeps it in a static slot for the cancel button. Only onPostExecute calls the
 * callback, passing savedPath or null.
 */
package com.torritro.mobile.platform.ability.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.callbacks.StringCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ProgressDownloadTask extends AsyncTask<String, Integer, String>
{
    ProgressDialog progressDialog;
    String fileName;
    /**
     * Expected body length from the response header, and the divisor for every progress value.
     */
    private int contentLength;
    StringCallback callback;
    private String savedPath;
    File downloadFile;


    /**
     * The fileName argument is the file path relative to external storage. The download address comes
     * from execute().
     */
    public ProgressDownloadTask(ProgressDialog progressDialog, String fileName, StringCallback callback) {
        this.progressDialog = progressDialog;
        this.fileName = fileName;
        this.callback = callback;
    }


    /**
     * Resolves both paths canonically, so '..' and symlinks cannot escape the prefix test. For
     * example, '../x' under /storage/emulated/0 becomes /storage/emulated/x and fails. Appending
     * the separator keeps a sibling such as '0x' out. The IOException is caught in download and
     * leaves savedPath null.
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

            // Requests an uncompressed body, so the header length matches the bytes actually read
            // and the percentage can reach 100.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            this.contentLength = connection.getContentLength();

            in = new BufferedInputStream(connection.getInputStream());

            String basePath = Environment.getExternalStorageDirectory().getPath();
            String targetPath = basePath + File.separator + this.fileName;
            checkInsideBase(basePath, targetPath);
            // savedPath is set only after the connection and path check succeed. If either fails,
            // the callback receives null. A failure while writing clears the path again.
            this.savedPath = targetPath;

            this.downloadFile = new File(this.savedPath);

            // An existing file is not deleted here, because opening FileOutputStream below
            // truncates it.
            if (this.downloadFile.exists() == false) {

                if (this.downloadFile.getParentFile().exists() == false) {
                    this.downloadFile.getParentFile().mkdirs();
                }

                this.downloadFile.createNewFile();
            }

            out = new FileOutputStream(this.downloadFile);

            byte[] buffer = new byte[4096];
            long total = 0;
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                total += len;
                // total is a long, so total*100 stays exact for large files. Example: 6144 of 8192
                // bytes gives 614400/8192 = 75, which sets the bar out of 100.
                publishProgress((int) ((total * 100) / this.contentLength));

                out.write(buffer, 0, len);
                out.flush();
            }
            out.flush();

        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            // A file partly written before the error is left on disk, because nothing here removes
            // it.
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

        // Updates still queued after a cancel are ignored, so the dismissed dialog is not touched.
        if (isCancelled() == false) {
            this.progressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Closes the dialog first, then hands the saved path or null to the callback.
        this.progressDialog.dismiss();
        this.callback.onReceive(this.savedPath);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // AsyncTask calls only this after a cancel, so the callback never fires for a cancelled
        // download.
        this.progressDialog.dismiss();
    }
}

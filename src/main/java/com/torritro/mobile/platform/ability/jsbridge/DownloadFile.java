/*
 * Starts a file download for the page in one of three modes chosen by params.flag. Mode 1 shows
 * the download dialog and reports through DownloadSuccessCallback. Mode 2 runs a DownloadTask that
 * reports through DownloadProgressCallback, and mode 3 runs an OverwriteDownloadTask that reports
 * through DownloadDialogCallback. The params and response callback are stored on the shared
 * adapter before anything starts, because those callbacks read them back from it when the download
 * ends. Tasks for modes 2 and 3 sit in the one-slot arrays on DownloadDialog, where
 * CancelDownloadTasks can stop them.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.callbacks.StringCallback;
import com.torritro.mobile.platform.ability.utils.DownloadDialog;
import com.torritro.mobile.platform.ability.utils.DownloadTask;
import com.torritro.mobile.platform.ability.utils.OverwriteDownloadTask;
import com.torritro.mobile.platform.ability.widgets.DialogUtils;
import com.torritro.mobile.platform.ability.widgets.LoadingDialog;

import java.io.File;
import java.io.IOException;

/**
 * 下载文件
 */
class DownloadFile implements JsHandler{

    /**
     * Shared with the three callbacks, which reach params and responseCallback through this field.
     */
    final JsMethodAdapter adapter;

    /**
     * Kept across calls, so if reading the title throws, the value from an earlier call is passed
     * to the dialog.
     */
    private String title;

    DownloadFile(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        try{
            adapter.responseCallback = responseCallback;
            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            String url = adapter.params.getString("loadpath"); //下载文件的URL
            url = url.replace("$", "/");
            String type = adapter.params.getString("flag"); //下载方式
            long currentTimeMillis = System.currentTimeMillis();

            String saveName = adapter.params.getString("savename");
            // A savename that resolves outside external storage ends the call with no reply. A
            // missing savename skips this check.
            if (saveName != null && !isInsideExternalStorage(saveName)) {
                return;
            }

            // The flag is compared as a string. Any value other than "1", "2" or "3" starts
            // nothing and sends no reply.
            if ("1".equals(type)) {
                try {
                    title = adapter.params.getString("title"); //弹窗标题
                } catch (Exception e) {}
                DownloadDialog.showDownloadDialog(adapter.webView.context, url, adapter.params.getString("savename"), title, new DownloadSuccessCallback(DownloadFile.this));

            } else if ("2".equals(type)) {
                Context context = adapter.webView.context;
                String filePath = adapter.params.getString("savename"); //文件存储地址
                StringCallback callback = new DownloadProgressCallback(DownloadFile.this);
                // A fresh array replaces any earlier one, so only the newest mode 2 task can be
                // reached through DownloadDialog.
                DownloadDialog.downloadTasks = new DownloadTask[1];
                DownloadDialog.downloadTasks[0] = new DownloadTask(context, filePath, callback);
                DownloadDialog.downloadTasks[0].execute(url);

            } else if ("3".equals(type)) {
                Context context = adapter.webView.context;
                String filePath = adapter.params.getString("savename");
                StringCallback callback = new DownloadDialogCallback(DownloadFile.this);

                // createLoadingDialog may return null, hence the check. When present, the dialog
                // is made non-cancellable by outside touch and by the back key.
                LoadingDialog downloadingDialog = DialogUtils.createLoadingDialog(context, context.getString(R.string.tv_load));
                if (downloadingDialog != null){
                    downloadingDialog.setCanceledOnTouchOutside(false);
                    downloadingDialog.setCancelable(false);
                }

                // As in mode 2, the newest overwrite task replaces the previous slot.
                DownloadDialog.overwriteTasks =  new OverwriteDownloadTask[1];
                DownloadDialog.overwriteTasks[0] = new OverwriteDownloadTask(filePath, callback);
                DownloadDialog.overwriteTasks[0].execute(url);

            }

        }catch (Exception e){}
    }

    /**
     * Applies the same absolute-or-relative rule as the callbacks, then requires the canonical
     * path to equal the storage root or lie under it. For example, savename ../x is joined as
     * root/../x, which resolves to the root's parent and is refused. An IOException while
     * resolving also refuses.
     */
    private static boolean isInsideExternalStorage(String saveName) {
        try {
            String base = Environment.getExternalStorageDirectory().getCanonicalPath();
            String path;
            if (saveName.contains(Environment.getExternalStorageDirectory().getPath())) {
                path = saveName;
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + File.separator + saveName;
            }
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}

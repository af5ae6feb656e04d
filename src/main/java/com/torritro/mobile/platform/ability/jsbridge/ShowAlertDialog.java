/*
 * Shows a native confirm dialog with 确定 and 取消 buttons. dialogtype "1" gives a message-only
 * dialog, and "2" adds params.title. Each button gets a listener built with the page's response
 * callback, so the page is answered when the user taps a button rather than from handle. Any other
 * dialogtype shows nothing and never replies.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.MessageDialogCancelListener;
import com.torritro.mobile.platform.ability.utils.MessageDialogConfirmListener;
import com.torritro.mobile.platform.ability.utils.TitledDialogCancelListener;
import com.torritro.mobile.platform.ability.utils.TitledDialogConfirmListener;

/**
 * 显示对话框
 */
class ShowAlertDialog implements JsHandler{

    final JsMethodAdapter adapter;

    ShowAlertDialog(JsMethodAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        try{
            adapter.responseCallback = responseCallback;
            adapter.params = JSONObject.parseObject(data).getJSONObject("params");
            String dialogcontent = adapter.params.getString("message"); //弹窗提示语
            String dialogtype = adapter.params.getString("dialogtype"); //弹窗类型

            if ("1".equals(dialogtype)) {
                Context context = adapter.webView.context;
                // Captured in a local and handed to the listeners, so they keep this call's
                // callback even if a later bridge call replaces adapter.responseCallback.
                ResponseCallback callback = adapter.responseCallback;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(dialogcontent);
                builder.setPositiveButton("确定", new MessageDialogConfirmListener(callback));
                builder.setNegativeButton("取消", new MessageDialogCancelListener(callback));
                // An exception while building or showing the dialog is caught below and reported
                // only as a toast.
                builder.show();
            } else if ("2".equals(dialogtype)) {
                String dialogtitle = adapter.params.getString("title"); //标题
                Context context = adapter.webView.context;
                // As in the first branch, the callback is fixed for this dialog at the moment it
                // is built.
                ResponseCallback callback = adapter.responseCallback;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(dialogtitle);
                builder.setMessage(dialogcontent);
                // The titled dialog uses its own pair of listener classes instead of the
                // message-dialog ones.
                builder.setPositiveButton("确定", new TitledDialogConfirmListener(callback));
                builder.setNegativeButton("取消", new TitledDialogCancelListener(callback));
                builder.show();
            }
        }catch (Exception e){
            Toast.makeText(adapter.webView.context, "参数错误！",Toast.LENGTH_LONG).show();
        }
    }

}

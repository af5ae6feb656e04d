/*
 * Turns a dialog button click into a reply on the web callback. The button index and the dialog
 * are both ignored, so every click sends the same fixed state, and dismissing the dialog is left
 * to others.
 */
package com.torritro.mobile.platform.ability.utils;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * Sends {"data":{"state":1}} to the callback for whichever button was pressed.
 */
public final class MessageDialogConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * Set once in the constructor and answered on every click.
     */
    final ResponseCallback callback;

    public MessageDialogConfirmListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        try {
            JSONObject result = new JSONObject();
            JSONObject data = new JSONObject();

            data.put("state", Integer.valueOf(1));

            result.put("data", data);

            // Exceptions thrown while building or delivering the reply are caught and logged here.
            callback.onResponse(result.toJSONString());
        } catch (Exception ex) {
            // Failures are only logged, so the page receives no reply in that case.
            ThrowableExtension.printStackTrace(ex);
        }
    }
}

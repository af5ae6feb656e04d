/*
 * Keeps at most one loading dialog in a static field. Creating a new one first dismisses and
 * forgets the old one, and dismiss does nothing when none is showing.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.content.Context;

/**
 * 加载中对话框（同一时间只显示一个）
 */
public class DialogUtils {

    static LoadingDialog loadingDialog;

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        dismiss();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.messageView.setText(message);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}

/*
 * Click handler for the message screen that closes the dialog it was constructed with and takes no
 * other action, so the message list stays as it is.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import com.vondear.rxui.view.dialog.a;

class DialogDismissListener implements View.OnClickListener {
    final MessageActivity activity;
    final a dialog;

    DialogDismissListener(MessageActivity messageactivity, a confirmDialog) {
        activity = messageactivity;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

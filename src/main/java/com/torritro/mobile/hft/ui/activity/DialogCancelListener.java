/*
 * Click handler that dismisses the dialog it was given and does nothing else, leaving the
 * information screen unchanged.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import com.vondear.rxui.view.dialog.a;

class DialogCancelListener implements View.OnClickListener {
    final InformationActivity activity;
    final a alertDialog;

    DialogCancelListener(InformationActivity informationactivity, a dialog) {
        activity = informationactivity;
        alertDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}

/*
 * Click listener that closes the ErrorActivity it was given, whichever view was clicked.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    FinishClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

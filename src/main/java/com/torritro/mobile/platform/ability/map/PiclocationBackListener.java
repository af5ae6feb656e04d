/*
 * Closes PiclocationActivity when its back control is clicked.
 */
package com.torritro.mobile.platform.ability.map;

import android.view.View;

final class PiclocationBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final PiclocationActivity activity;

    /**
     * Keeps the activity whose finish() the click calls.
     */
    PiclocationBackListener(PiclocationActivity activity) {
        this.activity = activity;
    }
}

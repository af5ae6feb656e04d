/*
 * Closes the GovernmentConsulting activity it was built with by calling finish when the view is
 * tapped.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final GovernmentConsulting activity;

    BackClickListener(GovernmentConsulting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Closes the consulting screen by finishing its activity whenever the attached view is clicked.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final MyConsulting consulting;

    CloseClickListener(final MyConsulting consulting) {
        this.consulting = consulting;
    }

    @Override
    public void onClick(final View view) {
        consulting.finish();
    }
}

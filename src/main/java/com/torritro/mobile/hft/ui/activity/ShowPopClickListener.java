/*
 * Delegates every click on its view to the activity's showPop method, adding no checks of its own.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class ShowPopClickListener implements View.OnClickListener{

    final MyConsulting consulting;

    ShowPopClickListener(final MyConsulting consulting) {
        this.consulting = consulting;
    }

    @Override
    public void onClick(final View view) {
        consulting.showPop();
    }
}

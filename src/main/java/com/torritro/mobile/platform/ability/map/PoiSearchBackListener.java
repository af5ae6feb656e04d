/*
 * Closes PoiSearchActivity when its back control is clicked.
 */
package com.torritro.mobile.platform.ability.map;

import android.view.View;

final class PoiSearchBackListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final PoiSearchActivity activity;

    /**
     * Keeps the activity whose finish() the click calls.
     */
    PoiSearchBackListener(PoiSearchActivity activity) {
        this.activity = activity;
    }
}

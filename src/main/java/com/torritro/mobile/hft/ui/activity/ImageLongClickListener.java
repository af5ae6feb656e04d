/*
 * Turns on delete mode and redraws the grid so the photos show their delete buttons.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener{

    final ImageAdapter adapter;

    ImageLongClickListener(final ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(final View view) {
        adapter.consulting.deleteShown = true;
        adapter.consulting.previewAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

/*
 * On every touch of an RxTextAutoZoom, hides the soft keyboard and, if the text is below its
 * maximum size, sets the text again with line breaks removed. Returns false, so the view still
 * handles the event.
 */
package com.torritro.mobile.hft.ui.custom;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

final class ZoomTouchListener implements View.OnTouchListener {
    final Activity activity;
    final RxTextAutoZoom zoomView;

    ZoomTouchListener(Activity activity, RxTextAutoZoom zoomView) {
        this.activity = activity;
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RxTextAutoZoom.hideSoftInput(activity);
        if (zoomView.getMaxTextSize() != null && zoomView.getTextSize() < zoomView.getMaxTextSize()) {
            //可以放大显示
            String text = zoomView.getText().toString().replace("\n", "");
            zoomView.setText(text);
        }
        return false;
    }
}

/*
 * Turns a fast downward fling into an animated dismissal of a BottomSheetDialog. Every other
 * gesture callback does nothing and reports the event as unconsumed.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SheetGestureListener implements GestureDetector.OnGestureListener {
    final BottomSheetDialog sheet;

    SheetGestureListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        // Positive velocityY means downward motion, and the threshold is twice the system minimum.
        // With a system minimum of 50 px/s, a fling of 120 px/s dismisses, while 90 px/s or any
        // upward fling does not.
        if (velocityY > sheet.minFlingVelocity) {
            sheet.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                  float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}

/*
 * Finishes an animated BottomSheetDialog dismissal: when the slide-out animation ends, it clears
 * the sheet's stored animation and queues the sheet's dismiss task on its handler.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {
    final BottomSheetDialog sheet;

    DismissAnimationListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        sheet.dismissAnimation = null;
        // Posting rather than dismissing inline lets this animation callback return before the
        // window closes.
        sheet.handler.post(sheet.dismissTask);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Closes a BottomSheetDialog through the plain Dialog dismissal, skipping the slide animation, and
 * swallows any IllegalArgumentException raised there.
 */
package com.torritro.mobile.platform.ability.widgets;

final class DismissRunnable implements Runnable {
    final BottomSheetDialog sheet;

    DismissRunnable(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        try {
            sheet.superDismiss();
        } catch (IllegalArgumentException e) {
        }
    }
}

/*
 * Returns a new, fully transparent ColorDrawable on each call, for use as a dialog window's
 * background.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class DialogBackgrounds {

    /**
     * 透明窗口背景，遮罩由 bsd_dimAmount 决定
     */
    static Drawable windowBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}

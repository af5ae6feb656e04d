/*
 * Moves the sheet content with a translation matrix rather than a relayout. The offset subtracts
 * the content's top at construction time, so with fromTop 1920 and both toTop and top at 1320, it
 * goes from 600 at the start, through 300 halfway, to 0 at the end.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 把底部弹出框的内容从 fromTop 竖直移到 toTop
 */
final class SlideAnimation extends Animation {
    final int fromTop;
    final int toTop;
    final int top;

    SlideAnimation(BottomSheetDialog sheet, int fromTop, int toTop) {
        this.fromTop = fromTop;
        this.toTop = toTop;
        this.top = sheet.contentView.getTop();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setTranslate(0, fromTop + (toTop - fromTop) * interpolatedTime - top);
    }
}

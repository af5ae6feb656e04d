/*
 * Measures the text of an RxTextAutoZoom at a given size and reports whether it fits a rectangle:
 * -1 when it fits, 1 when it is too big or wraps past the line limit. It sets the size on the
 * view's textPaint, so the paint keeps the last size tried.
 */
package com.torritro.mobile.hft.ui.custom;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

/**
 * 自动缩放测量器.
 */
class AutoZoomMeasurer implements TextFitChecker {
    final RxTextAutoZoom zoom;
    /**
     * Reused between calls; only right and bottom are set, from the measured width and height.
     */
    final RectF bounds;

    AutoZoomMeasurer(RxTextAutoZoom zoom) {
        this.zoom = zoom;
        bounds = new RectF();
    }

    @TargetApi(16)
    @Override
    public int measureFit(int size, RectF availableSpace) {
        zoom.textPaint.setTextSize(size);
        String text = zoom.getText().toString();
        boolean singleline = zoom.getMaxLines() == 1;
        if (singleline) {
            bounds.bottom = zoom.textPaint.getFontSpacing();
            bounds.right = zoom.textPaint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, zoom.textPaint, zoom.widthLimit,
                    Layout.Alignment.ALIGN_NORMAL, zoom.spacingMult, zoom.spacingAdd, true);

            // Return early if we have more lines
            if (zoom.getMaxLines() != -1 && layout.getLineCount() > zoom.getMaxLines()) {
                return 1;
            }

            bounds.bottom = layout.getHeight();
            // Width is the widest wrapped line, truncated: lines of 80.6 and 120.3 give 120.
            int width = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (width < layout.getLineWidth(i)) {
                    width = (int) layout.getLineWidth(i);
                }
            }
            bounds.right = width;
        }

        bounds.offsetTo(0, 0);
        if (availableSpace.contains(bounds)) {
            // May be too small, don't worry, we will find the best match
            return -1;
        } else {
            // Too big, can't fit at all, should remove text
            return 1;
        }
    }
}

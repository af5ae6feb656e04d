/*
 * Each onDraw paints the whole ring, then a 90-degree arc starting at angle, then advances angle
 * by 6 degrees, so the arc turns once every 60 frames. The next frame is requested only while the
 * view is shown. Once hidden it stops asking, and a later redraw starts the loop again.
 */
package com.torritro.mobile.hft.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular light bar: a faint ring with a bright arc spinning round it, drawn while the view is
 * shown (the speech screen shows it while a recognition result is pending).
 */
public class RoundLightBarView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public RoundLightBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in px, and the ring uses the arc's colour at a lower alpha.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.argb(0x40, 0x2E, 0x8B, 0xEF));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(0x2E, 0x8B, 0xEF));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        // This centres the square in a view that is not square: 200 by 100 px with a stroke of 8
        // gives bounds from 58,8 to 142,92.
        bounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(bounds, ringPaint);
        canvas.drawArc(bounds, angle, 90, false, arcPaint);
        angle = (angle + 6) % 360;
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}

/*
 * Records a finger stroke as a list of points and draws it into an off-screen bitmap, which onDraw
 * copies to the screen. Each touch event appends points and calls drawCurve, which works through
 * them four at a time to draw smooth segments. The bitmap and its canvas are created lazily at the
 * view's current size and filled white; clear drops them.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torritro.mobile.platform.ability.utils.CubicBezier;
import com.torritro.mobile.platform.ability.utils.TimedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写签名板：手指轨迹以三次贝塞尔曲线平滑后画在白底位图上
 */
public class SignaturePad extends View {

    private final List<TimedPoint> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Becomes false once any segment has been drawn, and returns to true only in clear.
     */
    private boolean empty = true;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        // Dropping the bitmap is enough: the next drawing or getSignatureBitmap call creates a
        // fresh white one.
        bitmap = null;
        empty = true;
        invalidate();
    }

    /**
     * 白底的签名图
     */
    public Bitmap getSignatureBitmap() {
        // Makes sure the bitmap exists, so an untouched pad returns a plain white bitmap rather
        // than null.
        canvas();
        return bitmap;
    }

    private Canvas canvas() {
        if (bitmap == null) {
            // Sizes are at least 1 by 1 because createBitmap rejects zero, which a view that
            // hasn't been laid out reports.
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
        }
        return canvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TimedPoint point = new TimedPoint(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is added twice so it can serve as both the previous and the
                // current point of the first segment. After DOWN A, MOVE B and MOVE C the list is
                // A, A, B, C, and the first segment, from A to B, is drawn.
                points.clear();
                points.add(point);
                points.add(point);
                break;
            case MotionEvent.ACTION_MOVE:
                points.add(point);
                drawCurve();
                break;
            case MotionEvent.ACTION_UP:
                // Doubling the end point lets drawCurve finish the stroke: with B and C left
                // before UP at D, the list B, C, D, D yields the segment C to D. A tap with no
                // move leaves four copies of one point, which draw a single dot.
                points.add(point);
                points.add(point);
                drawCurve();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * 用最近四个点画出中间两点之间的一段曲线，控制点取自相邻两点的连线方向
     */
    private void drawCurve() {
        while (points.size() >= 4) {
            TimedPoint p0 = points.get(0), p1 = points.get(1), p2 = points.get(2), p3 = points.get(3);
            // These are the usual Catmull-Rom to Bézier control points, so consecutive segments
            // meet with a shared tangent.
            CubicBezier curve = new CubicBezier(p1,
                    new TimedPoint(p1.x + (p2.x - p0.x) / 6, p1.y + (p2.y - p0.y) / 6),
                    new TimedPoint(p2.x - (p3.x - p1.x) / 6, p2.y - (p3.y - p1.y) / 6), p2);
            // Draws one line piece per pixel of straight distance, with a minimum of one; from
            // (0,0) to (30,40) that is 50 pieces.
            int steps = (int) Math.max(Math.hypot(p2.x - p1.x, p2.y - p1.y), 1);
            float lastX = p1.x, lastY = p1.y;
            for (int i = 1; i <= steps; i++) {
                float t = (float) i / steps;
                float x = (float) CubicBezier.interpolate(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
                float y = (float) CubicBezier.interpolate(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
                canvas().drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
            }
            // A zero-length segment shows nothing as a line, so it is drawn as a point instead.
            if (steps == 1 && p1.x == p2.x && p1.y == p2.y) {
                canvas().drawPoint(p1.x, p1.y, paint);
            }
            empty = false;
            // Dropping the oldest point slides the four-point window along by one; the loop stops
            // with three points left to wait for the next event.
            points.remove(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}

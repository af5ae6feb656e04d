/*
 * Animated bar indicator. Measurement records the view size, and layout turns the height into a
 * ladder of bar heights and starts one endlessly repeating ValueAnimator per bar. Each animator
 * update invalidates the view, and drawing reads each animator's current value as a bar height.
 * Layout must run before the first draw, because onDraw sizes its loop from the animator list that
 * onLayout builds. The setters only store values, which take effect at the next layout.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loading indicator that draws vertical bars whose heights are animated through shuffled values.
 */
public class Indicator extends View {

    private int width, height;

    private int pointCount = 10;

    private int duration = 3000;

    private int animatorCount = 3;

    private int color = Color.BLACK;

    private List<ValueAnimator> animators;

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint paint;

    /**
     * Splits the width 80/20 between count bars and count-1 gaps, with each bar anchored to the
     * bottom edge. For width 500 and count 3: gap 50, bar 133.3, step 183.3, so bars start at 0,
     * 183.3 and 366.7, and the last ends at 500.
     */
    private void drawBars(Canvas canvas, int count) {
        double space = canvas.getWidth() * .2 / (count - 1);
        double width = canvas.getWidth() * .8 / count;
        double init = width + space;

        for (int i = 0; i < count - 1; i++) {
            float v = (float) animators.get(i).getAnimatedValue();
            canvas.drawRect((float) (i * init), canvas.getHeight() - v, (float) (i * init + width), canvas.getHeight(), paint);
            // The loop stops one short, so the final bar is drawn here together with the one
            // before it.
            if (i == count - 2) {
                float v2 = (float) animators.get(i + 1).getAnimatedValue();
                canvas.drawRect((float) ((i + 1) * init), canvas.getHeight() - v2, (float) ((i + 1) * init + width), canvas.getHeight(), paint);
            }
        }
    }

    private void startAnimators(List<Float> points, int count) {
        // The previous layout's animators are cancelled, so they stop invalidating this view.
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
        }
        animators = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Collections.shuffle(points);
            // Making the last keyframe equal the first lets each infinite repeat restart at the
            // height it ended on, without a jump.
            points.set(points.size() - 1, points.get(0));

            float[] pointArray = new float[points.size()];
            int index = 0;
            for (Float f : points) {
                pointArray[index++] = f != null ? f : Float.NaN;
            }
            // Each animator gets its own new array, so later shuffles of the shared list do not
            // alter its keyframes.
            ValueAnimator animator = ValueAnimator.ofFloat(pointArray);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new IndicatorInvalidator(this));
            animator.start();
            animators.add(animator);
        }
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAnimatorCount(int animatorCount) {
        this.animatorCount = animatorCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setColor(color);
        // Draws the bars the last onLayout built; a new animatorCount shows from the next layout.
        drawBars(canvas, animators.size());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<Float> heights = new ArrayList<>();
        int pCount = pointCount;
        int height = this.height;
        // This is integer division: with height 95 and pointCount 10, factor is 9, giving heights
        // 9, 18, up to 90, before the last is replaced by 9.
        double factor = height / pCount;

        for (int i = 1; i <= pCount; i++) {
            heights.add((float) (factor * i));
        }
        heights.set(heights.size() - 1, heights.get(0));
        startAnimators(heights, animatorCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

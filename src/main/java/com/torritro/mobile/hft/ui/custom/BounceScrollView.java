/*
 * The first child is moved through translationY only while the scroll view cannot scroll any
 * further that way. Those move events are consumed, and all other events reach NestedScrollView's
 * own scrolling. lastY carries the previous finger position from one move event to the next and is
 * cleared when the gesture ends.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A NestedScrollView whose content can be pulled past its top and bottom edges (by half the finger's
 * travel) and springs back when released.
 */
public class BounceScrollView extends NestedScrollView {

    private View inner;
    private float lastY = -1;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are added, so init can find the child to move.
        init();
    }

    /** Takes the content child to pull and turns the edge glow off. */
    public void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        inner = getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    // The content moves half the finger travel since the last event: from y 100 to
                    // 140 it moves 20 px. The first move after a reset gives 0 because lastY is
                    // -1.
                    float dy = lastY < 0 ? 0 : (y - lastY) / 2;
                    lastY = y;
                    float moved = inner.getTranslationY() + dy;
                    boolean atTop = !canScrollVertically(-1), atBottom = !canScrollVertically(1);
                    if ((atTop && moved > 0) || (atBottom && moved < 0)) {
                        inner.setTranslationY(moved);
                        return true;
                    }
                    // Leaving the edge, or pulling back past zero, drops the pull at once and
                    // hands the move to normal scrolling.
                    inner.setTranslationY(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (inner.getTranslationY() != 0) {
                        inner.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}

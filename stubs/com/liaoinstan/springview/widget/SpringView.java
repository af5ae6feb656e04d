/*
 * Stand-in for SpringView 1.x (not served): a pull-to-refresh layout around its one child. Pulling
 * the child down at its top shows the header, pulling it up at its end shows the footer; released
 * beyond the header's (footer's) height, it calls the listener's a() (b()) and stays open until a()
 * ends the refresh or load.
 */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    public enum Type { FOLLOW }

    /**
     * A header or footer shown while the content is pulled.
     */
    public interface DragHander {
        View getView(ViewGroup parent);

        /**
         * Being pulled out; overLimit once a release would start it.
         */
        void onDrag(boolean header, boolean overLimit);

        /**
         * Released beyond its height: the refresh (header) or load (footer) runs.
         */
        void onFresh(boolean header);
    }

    private final int touchSlop;
    private View content;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private e listener;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean pullingHeader;
    private boolean freshing;
    private ValueAnimator animator;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    /**
     * Header and footer follow the content (FOLLOW), the one way this layout moves.
     */
    public void a(Type type) {
    }

    public void a(e listener) {
        this.listener = listener;
    }

    public void a(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(this);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void b(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(this);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ends a running refresh or load: the content slides back.
     */
    public void a() {
        freshing = false;
        if (header != null) {
            header.onDrag(true, false);
        }
        if (footer != null) {
            footer.onDrag(false, false);
        }
        slideTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(width, child == content
                    ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(0, -childHeight, width, 0);
            } else if (child == footerView) {
                child.layout(0, height, width, height + childHeight);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startsDrag(event.getY());
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(event.getY())) {
                    drag(getScrollY() - Math.round((event.getY() - lastY) / 2));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull starts when the finger has moved past the touch slop towards an end the content can
     * scroll no further to, and that end has a header (footer).
     */
    private boolean startsDrag(float y) {
        float dy = y - downY;
        if (freshing || content == null || Math.abs(dy) < touchSlop) {
            return false;
        }
        pullingHeader = dy > 0;
        dragging = pullingHeader ? header != null && !content.canScrollVertically(-1)
                : footer != null && !content.canScrollVertically(1);
        lastY = y;
        return dragging;
    }

    private void drag(int scrollY) {
        if (pullingHeader) {
            scrollTo(0, Math.min(0, scrollY));
            header.onDrag(true, -getScrollY() >= headerView.getHeight());
        } else {
            scrollTo(0, Math.max(0, scrollY));
            footer.onDrag(false, getScrollY() >= footerView.getHeight());
        }
    }

    private void release() {
        int limit = pullingHeader ? headerView.getHeight() : footerView.getHeight();
        if (Math.abs(getScrollY()) < limit) {
            slideTo(0);
            return;
        }
        freshing = true;
        slideTo(pullingHeader ? -limit : limit);
        if (pullingHeader) {
            header.onFresh(true);
        } else {
            footer.onFresh(false);
        }
        if (listener != null) {
            if (pullingHeader) {
                listener.a();
            } else {
                listener.b();
            }
        }
    }

    private void slideTo(int scrollY) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), scrollY).setDuration(200);
        animator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        animator.start();
    }
}

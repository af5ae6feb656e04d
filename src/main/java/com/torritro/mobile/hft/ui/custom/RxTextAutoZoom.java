/*
 * adjustTextSize is the single entry point, reached from onTextChanged, onSizeChanged and
 * setMinTextSize. It works out the room inside the compound padding. It reuses a cached size for
 * the same width, height and text, or else runs largestFittingSize with a fresh AutoZoomMeasurer.
 * The result is set in px through the superclass. The two static helpers act on an Activity's view
 * tree and hold no sizing state.
 */
package com.torritro.mobile.hft.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * A text field that shrinks its text until it fits: on each change of text or size it searches,
 * between the minimum size and the size it was given (the maximum), for the largest size at which
 * AutoZoomMeasurer finds the text fits.
 */
public class RxTextAutoZoom extends EditText {

    TextPaint textPaint;
    /**
     * The usable text width in px, rewritten by adjustTextSize before every search.
     */
    int widthLimit;
    /**
     * These mirror the values last passed to setLineSpacing; 1 and 0 are the platform defaults for
     * no extra spacing.
     */
    float spacingMult = 1f;
    float spacingAdd = 0f;

    private Float maxTextSize;
    private Float minTextSize;
    private boolean enableSizeCache = true;
    private final Map<String, Integer> sizeCache = new HashMap<>();

    public RxTextAutoZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint(getPaint());
        // The size given in XML or by the theme becomes the upper bound, in px.
        maxTextSize = getTextSize();
        // The default lower bound is 12 sp, converted to px for this screen.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public Float getMaxTextSize() {
        return maxTextSize;
    }

    /** Smallest size in px the text may shrink to. */
    public void setMinTextSize(Float minTextSize) {
        this.minTextSize = minTextSize;
        adjustTextSize();
    }

    public void setEnableSizeCache(boolean enableSizeCache) {
        this.enableSizeCache = enableSizeCache;
        sizeCache.clear();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cache key already holds the dimensions. Clearing here stops the map from collecting
        // entries for sizes the view no longer has.
        sizeCache.clear();
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    private void adjustTextSize() {
        if (textPaint == null || maxTextSize == null) {
            return; // still inside TextView's constructor
        }
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getMaxHeight() > 0 ? getMaxHeight() : getMeasuredHeight();
        int heightLimit = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the measured size is 0, so nothing changes until onSizeChanged
        // calls in again.
        if (widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        String key = widthLimit + ":" + heightLimit + ":" + getText();
        Integer size = enableSizeCache ? sizeCache.get(key) : null;
        if (size == null) {
            size = largestFittingSize(new RectF(0, 0, widthLimit, heightLimit));
            if (enableSizeCache) {
                sizeCache.put(key, size);
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private int largestFittingSize(RectF available) {
        AutoZoomMeasurer measurer = new AutoZoomMeasurer(this);
        // The bounds are truncated to whole px, so 36.75 becomes 36. best starts at the minimum,
        // and the minimum is returned when no size fits or when min exceeds max.
        int low = minTextSize.intValue(), high = maxTextSize.intValue(), best = low;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            // A negative result counts as fitting, and the search moves up; otherwise it moves
            // down. For the range 36 to 48, where 43 fits and 44 does not, the mids are 42, 45, 43
            // and 44, and 43 is returned.
            if (measurer.measureFit(mid, available) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return best;
    }

    /** Every view under root but the field itself hides the soft keyboard and lets the field grow again when touched. */
    public static void setNormalization(Activity activity, View root, RxTextAutoZoom zoomView) {
        if (root != zoomView) {
            // setOnTouchListener replaces any touch listener the view already had.
            root.setOnTouchListener(new ZoomTouchListener(activity, zoomView));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                setNormalization(activity, ((ViewGroup) root).getChildAt(i), zoomView);
            }
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

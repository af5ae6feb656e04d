/*
 * Lays out a BottomSheetDialog's content inside a container that fills the window, reading and
 * updating the dialog's fields directly. onMeasure sizes the content from sheetHeight, and
 * onLayout pins it to the bottom. On the first layout after needsLayout is set, onLayout starts a
 * SlideAnimation from the container's bottom edge up to the content's resting top.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * 底部弹出框的全屏容器：内容贴底排列，首次布局时滑入，点击内容以外的区域关闭
 */
final class SheetContainer extends FrameLayout {
    final BottomSheetDialog sheet;

    SheetContainer(BottomSheetDialog sheet, Context context) {
        super(context);
        this.sheet = sheet;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (sheet.contentView != null) {
            int childHeightSpec;
            // sheetHeight is MATCH_PARENT, WRAP_CONTENT or a pixel height; a fixed 800 in a
            // container 600 high is clamped to exactly 600.
            if (sheet.sheetHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (sheet.sheetHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.min(sheet.sheetHeight, height), MeasureSpec.EXACTLY);
            }
            sheet.contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (sheet.contentView == null) {
            return;
        }
        // Bottom alignment: with a 1920 container and 600 of content, the content spans from 1320
        // to 1920.
        int childTop = getMeasuredHeight() - sheet.contentView.getMeasuredHeight();
        sheet.contentView.layout(0, childTop, getMeasuredWidth(), getMeasuredHeight());
        if (sheet.needsLayout) {
            // The flag is cleared before animating, so later layout passes don't replay the slide.
            sheet.needsLayout = false;
            Animation slideIn = new SlideAnimation(sheet, getMeasuredHeight(), childTop);
            slideIn.setDuration(sheet.inDuration);
            slideIn.setInterpolator(sheet.inInterpolator);
            sheet.contentView.startAnimation(slideIn);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sheet.gestureDetector != null && sheet.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Only a release above the content's top counts as outside, since the content spans the
        // full width down to the bottom edge. Every touch is consumed either way.
        if (event.getAction() == MotionEvent.ACTION_UP && sheet.cancelable && sheet.canceledOnTouchOutside
                && sheet.contentView != null && event.getY() < sheet.contentView.getTop()) {
            sheet.dismiss();
        }
        return true;
    }
}

/*
 * Draws a divider after each item of a RecyclerView with a linear layout: below items in a
 * vertical list, to the right of items in a horizontal one. getItemOffsets reserves dividerHeight
 * pixels per item, and onDraw paints that gap with the theme's list divider drawable, with a solid
 * paint when a colour was given, or with both. The constructor rejects any orientation other than
 * VERTICAL or HORIZONTAL with IllegalArgumentException.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};


    private int orientation;

    /**
     * Theme list divider; null when the theme defines none, which leaves only the paint to draw.
     */
    private Drawable divider;

    /**
     * Sets both the reserved gap and the drawn band, so the two always match.
     */
    private int dividerHeight = 2;//分割线高度,默认为2px

    //画笔
    private Paint dividerPaint;

    public ListDividerDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        // The TypedArray is recycled once the drawable is taken and must not be read after this.
        ta.recycle();
    }


    /**
     * Adds a custom thickness and colour; the theme drawable is still loaded, so if it exists both
     * are drawn over the same rectangle, with the paint drawn last.
     */
    public ListDividerDecoration(Context context, int orientation, int dividerHeight, @ColorInt int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight pixels below every child of a vertical list, or to the right of
        // every child of a horizontal one, the last one included.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //在每个item底部绘制水平分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The band spans the list's width inside its left and right padding, whatever each child's
        // width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Starts past the child's bottom margin, where getItemOffsets put the gap: a child
            // ending at 300 with bottomMargin 8 and height 2 gets a band from 308 to 310. Only
            // children currently attached are visited.
            final int bottom = child.getBottom() + params.bottomMargin;
            final int bottoms = bottom + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, bottom, right, bottoms);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, bottom, right, bottoms, dividerPaint);
            }
        }
    }

    //在每个item右侧绘制竖直分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Same as drawVertical with the axes swapped: the band runs the list's padded height and
        // starts past each child's right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int right = child.getRight() + params.rightMargin;
            final int rights = right + dividerHeight;
            if (divider != null) {
                divider.setBounds(right, top, rights, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(right, top, rights, bottom, dividerPaint);
            }
        }
    }
}

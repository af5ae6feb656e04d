/*
 * getItemOffsets reserves a strip dividerWidth px wide along the right and bottom of every item.
 * onDraw fills those strips before the items themselves are drawn. No line is drawn along the left
 * of the first column or the top of the first row.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines: a divider of the given width and colour at the right and bottom edge of every cell.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint paint;

    public GridDivider(Context context, int dividerWidth, @ColorInt int color) {
        this.dividerWidth = dividerWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, dividerWidth, dividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The right strip runs from the cell's top down to its bottom plus the width, so it
            // also fills the corner. With width 2, right 100 and bottom 50, it covers x 100 to 102
            // and y from top to 52.
            c.drawRect(right, top, right + dividerWidth, bottom + dividerWidth, paint);
            // The bottom strip spans only the cell's own width, because the corner is already
            // painted.
            c.drawRect(left, bottom, right, bottom + dividerWidth, paint);
        }
    }
}

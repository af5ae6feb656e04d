/*
 * Stand-in for CustomPopWindow (not served), under the obfuscated name the code uses: a
 * PopupWindow around the builder's view, shown below an anchor or at a place in a parent.
 */
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class a extends PopupWindow {

    a(Context context, View view, int width, int height, boolean focusable, boolean outsideTouchable,
      OnDismissListener onDismissListener) {
        super(context);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(onDismissListener);
    }

    /**
     * Shows the popup below anchor, moved by the offsets.
     */
    public a a(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Shows the popup in parent's window at gravity, moved by x and y.
     */
    public a a(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Closes the popup (its dismiss listener runs).
     */
    public void a() {
        dismiss();
    }
}

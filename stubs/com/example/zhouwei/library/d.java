/*
 * Stand-in for CustomPopWindow's PopupWindowBuilder (not served), under the obfuscated name the
 * code uses.
 */
package com.example.zhouwei.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class d {
    private final Context context;
    private View view;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    public d(Context context) {
        this.context = context;
    }

    /**
     * The popup's content.
     */
    public d a(View view) {
        this.view = view;
        return this;
    }

    public d a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public d a(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    /**
     * Whether a touch outside the popup closes it.
     */
    public d b(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public d a(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Builds the popup.
     */
    public a a() {
        return new a(context, view, width, height, focusable, outsideTouchable, onDismissListener);
    }
}

/*
 * The three overloads mirror the ways Activity.setContentView takes content: a layout id, a view,
 * or a view with layout params. Each returns the view to be set.
 */
package com.iflytek.mobilex.hybrid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an activity's content view, e.g. in a title bar layout, before it is set.
 */
public interface IContentWrapper {
    View wrapContentView(int layoutResId);

    View wrapContentView(View view);

    View wrapContentView(View view, ViewGroup.LayoutParams params);
}

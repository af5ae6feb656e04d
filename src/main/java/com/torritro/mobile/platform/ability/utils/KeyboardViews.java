/*
 * Static holder for the one keyboard dialog on screen, its input field and its layout, so that
 * classes such as KeyboardInputListener can reach it.
 */
package com.torritro.mobile.platform.ability.utils;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.torritro.mobile.platform.ability.widgets.BottomSheetDialog;

/**
 * 当前弹出的自定义键盘
 */
public final class KeyboardViews {
    public static BottomSheetDialog keyboardDialog;
    public static EditText editText;
    public static LinearLayout keyboardLayout;
}

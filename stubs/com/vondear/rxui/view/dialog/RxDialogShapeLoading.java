/*
 * Stand-in for RxUI 2.x RxDialogShapeLoading (not served): a spinner with a line of text in a dark
 * box.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RxDialogShapeLoading extends a {
    private final TextView text;

    public RxDialogShapeLoading(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(dp(24), dp(20), dp(24), dp(20));
        root.setBackground(box(Color.argb(0xCC, 0x22, 0x22, 0x22)));
        root.addView(new ProgressBar(activity));
        text = new TextView(activity);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, dp(12), 0, 0);
        root.addView(text);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the text under the spinner.
     */
    public void a(CharSequence loadingText) {
        text.setText(loadingText);
    }
}

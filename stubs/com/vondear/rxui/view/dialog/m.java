/*
 * Stand-in for RxUI 2.x RxDialogSureCancel (not served), under the obfuscated name the code
 * uses: logo, title, content and a cancel and a sure button; a button runs the listener set for
 * it (until one is set, it closes the dialog).
 */
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class m extends a {
    private final ImageView logo;
    private final TextView title;
    private final TextView content;
    private final TextView sure;
    private final TextView cancel;

    public m(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setMinimumWidth(dp(280));
        root.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.setBackground(box(Color.WHITE));

        logo = new ImageView(context);
        logo.setImageResource(context.getApplicationInfo().icon);
        root.addView(logo, new LinearLayout.LayoutParams(dp(48), dp(48)));
        title = text(root, "提示", 18, Color.rgb(0x33, 0x33, 0x33));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        content = text(root, "", 15, Color.rgb(0x66, 0x66, 0x66));

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cancel = button(buttons, "取消", Color.rgb(0x88, 0x88, 0x88));
        sure = button(buttons, "确定", Color.rgb(0x1E, 0x88, 0xE5));
        setContentView(root);
    }

    private TextView text(LinearLayout parent, String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, 0);
        parent.addView(view);
        return view;
    }

    private TextView button(LinearLayout parent, String value, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(12), 0, dp(12));
        view.setOnClickListener(v -> dismiss());
        parent.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /**
     * The logo view.
     */
    public ImageView a() {
        return logo;
    }

    /**
     * The sure button.
     */
    public TextView b() {
        return sure;
    }

    public void a(String text) {
        title.setText(text);
    }

    public void b(String text) {
        content.setText(text);
    }

    public void a(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
    }

    public void b(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }
}

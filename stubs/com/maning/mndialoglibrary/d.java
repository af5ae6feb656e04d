/*
 * Stand-in for MNProgressHUD's MProgressDialog (not served), under the obfuscated name the code
 * uses: one progress dialog at a time, a spinner in a dark box with an optional message.
 */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class d {
    private static Dialog dialog;

    /**
     * Shows the spinner alone.
     */
    public static void a(Context context) {
        a(context, null);
    }

    /**
     * Shows the spinner with message under it, closing one shown before.
     */
    public static void a(Context context, String message) {
        a();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0x22, 0x22, 0x22));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            box.addView(text);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static boolean b() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Closes the dialog shown.
     */
    public static void a() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

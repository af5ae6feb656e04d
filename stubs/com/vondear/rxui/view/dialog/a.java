/*
 * Stand-in for RxUI 2.x RxDialog (not served), under the obfuscated name the code uses: a dialog
 * with no title and a see-through window, so the view handed to setContentView shows as drawn.
 */
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;

public class a extends android.app.Dialog {

    public a(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    GradientDrawable box(int color) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(color);
        box.setCornerRadius(dp(8));
        return box;
    }
}

/*
 * Dialog that stretches its window across the full screen width and centres it vertically, but
 * only when built with the AppDialog theme; any other theme keeps its window attributes.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.torritro.mobile.platform.ability.R;

public class FullWidthDialog extends Dialog {
    public FullWidthDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Subclasses that pass a different theme, such as LoadingDialog with AppDialog_Loading,
        // skip this block.
        if (themeResId == R.style.AppDialog) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }

    }
}

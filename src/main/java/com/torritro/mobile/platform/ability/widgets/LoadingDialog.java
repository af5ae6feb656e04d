/*
 * Loading dialog that inflates a layout with a message text and an icon and keeps references to
 * both. It wraps dismissal so that any exception is ignored.
 */
package com.torritro.mobile.platform.ability.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritro.mobile.platform.ability.R;

public final class LoadingDialog extends FullWidthDialog {

    ImageView iconView;
    final TextView messageView;
    Animation animation;

    public LoadingDialog(Context context) {
        super(context, R.style.AppDialog_Loading);

        setContentView(R.layout.fragment_dialog_loading);

        messageView = (TextView) findViewById(R.id.tv_loading);
        iconView = (ImageView) findViewById(R.id.iv_loading_dialog);

        dismiss();
    }

    /**
     * Assumes the dialog's context is a ContextWrapper; with any other context the cast throws
     * ClassCastException.
     */
    final Context unwrapContext() {
        return ((ContextWrapper) getContext()).getBaseContext();
    }

    @Override
    public final void dismiss() {
        try {
            if (animation != null) {
                iconView.clearAnimation();
            }
            // Any exception from clearing the animation or dismissing is swallowed, so callers
            // need no try block.
            super.dismiss();
        } catch (Exception e) {
        }
    }
}

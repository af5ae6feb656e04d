/*
 * Notice bar that slides down from 60dp above its place, stays, and slides back up. It inflates
 * layout_toast into itself once. setContent sets the message text and playSlideAnimation runs the
 * motion, while ToastAnimationListener keeps the view shown only during the animation.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ustc.sx.R;
import com.torritro.mobile.hft.utils.DensityUtils;

public class ToastView extends RelativeLayout {

    /**
     * Package-visible so ToastAnimationListener can set it; true while the slide plays.
     */
    boolean animating;
    private View toastView;
    private TextView contentView;

    public ToastView(Context context) {
        this(context, null);
    }

    public ToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the layout root's own layout params are ignored and addView
        // applies default ones.
        toastView = LayoutInflater.from(getContext()).inflate(R.layout.layout_toast, null);
        addView(toastView);
        contentView = (TextView) toastView.findViewById(R.id.tv_content);
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * slide when there is a message.
     */
    public void playSlideAnimation(final long delayMillis) {
        AnimationSet moveSet = new AnimationSet(true);
        TranslateAnimation pushUpIn = new TranslateAnimation(
                0, 0, -DensityUtils.dp2px(getContext(), 60.0F), 0);
        TranslateAnimation pushUpOut = new TranslateAnimation(
                0, 0, 0, -DensityUtils.dp2px(getContext(), 60.0F));
        pushUpIn.setDuration(200L);
        // The slide out waits for the 200 ms slide in plus delayMillis: with 2000 it runs from
        // 2200 to 2400 ms.
        pushUpOut.setStartOffset(200L + delayMillis);
        pushUpOut.setDuration(200L);
        moveSet.addAnimation(pushUpIn);
        moveSet.addAnimation(pushUpOut);
        startAnimation(moveSet);
        moveSet.setAnimationListener(new ToastAnimationListener(this));
    }
}

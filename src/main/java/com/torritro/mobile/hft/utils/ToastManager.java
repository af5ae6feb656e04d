/*
 * Shows a sliding in-window toast by reusing or adding a ToastView on the current screen. makeText
 * builds a new manager and stores it as the static instance. show looks for the rl_toast view and
 * either reuses its ToastView parent or adds a new full-width ToastView to the content. It then
 * sets the text and plays the slide animation for the given duration.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.custom.ToastView;

public class ToastManager {
	private String content;
	private long duration;
	private ToastView toastView;
	private Activity activity;
	private static ToastManager instance;
	private RelativeLayout toastLayout;
	private ViewGroup contentGroup;

	public ToastManager(Activity activity, String content, long duration) {
		this.activity = activity;
		this.content = content;
		this.duration = duration;
	}

	public static ToastManager makeText(Activity activity, String content, long duration) {
		instance = new ToastManager(activity, content, duration);
		return instance;
	}

	public void show() {
		if (activity != null) {
			toastLayout = (RelativeLayout) activity.findViewById(R.id.rl_toast);
			if (toastLayout == null) {
				toastView = new ToastView(activity);
				activity.addContentView(toastView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}else {
				// The cast works only if rl_toast sits directly inside a ToastView.
				toastView = (ToastView) toastLayout.getParent();
			}
			toastView.setContent(content);
			toastView.playSlideAnimation(duration);
		} else if (contentGroup != null) {
			toastLayout = (RelativeLayout) contentGroup.findViewById(R.id.rl_toast);
			if (toastLayout == null) {
				toastView = new ToastView(contentGroup.getContext());
				contentGroup.addView(toastView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}else {
				toastView = (ToastView) toastLayout.getParent();
			}
			toastView.setContent(content);
			toastView.playSlideAnimation(duration);
		}
	}
}

/*
 * Binds the views of SpeechFragment's layout to its fields by resource id, in the form ButterKnife
 * generates, and clears them on unbind. SpeechFragment's onCreateView creates this binding through
 * ButterKnife.bind, and its onDestroyView calls unbind. The fields are therefore set only while
 * the fragment's view exists.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.view.RoundLightBarView;

public class SpeechFragment_ViewBinding<T extends SpeechFragment> implements Unbinder {
	protected T target;

	/**
	 * Every id must be present with the expected type; otherwise findRequiredViewAsType throws
	 * IllegalStateException naming the field.
	 */
	@UiThread public SpeechFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
		target.speechGrid = Utils.findRequiredViewAsType(source, R.id.speech_grid, "field 'speechGrid'", GridView.class);
		// iv_voice1 and iv_voice2 are bound as Button, so the layout must hold a Button or a
		// subclass at both ids.
		target.ivVoice1 = Utils.findRequiredViewAsType(source, R.id.iv_voice1, "field 'ivVoice1'", Button.class);
		target.ivVoice2 = Utils.findRequiredViewAsType(source, R.id.iv_voice2, "field 'ivVoice2'", Button.class);
		target.speechCircular = Utils.findRequiredViewAsType(source, R.id.speech_circular, "field 'speechCircular'", RoundLightBarView.class);
		target.speechImg = Utils.findRequiredViewAsType(source, R.id.speech_img, "field 'speechImg'", ImageView.class);
		target.speechL = Utils.findRequiredViewAsType(source, R.id.speech_l, "field 'speechL'", LinearLayout.class);
		target.speechLl = Utils.findRequiredViewAsType(source, R.id.speech_ll, "field 'speechLl'", LinearLayout.class);
		target.resultWord = Utils.findRequiredViewAsType(source, R.id.result_word, "field 'resultWord'", TextView.class);
		target.speechRl = Utils.findRequiredViewAsType(source, R.id.speech_rl, "field 'speechRl'", RelativeLayout.class);
	}

	@Override @CallSuper public void unbind() {
		T target = this.target;
		// unbind may run only once: target is nulled at the end, so a second call fails this
		// check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The fragment's view fields are nulled so its destroyed view hierarchy can be released
		// until the next binding.
		target.ivLeft = null;
		target.tvTitle = null;
		target.backImg = null;
		target.speechGrid = null;
		target.ivVoice1 = null;
		target.ivVoice2 = null;
		target.speechCircular = null;
		target.speechImg = null;
		target.speechL = null;
		target.speechLl = null;
		target.resultWord = null;
		target.speechRl = null;

		this.target = null;
	}
}

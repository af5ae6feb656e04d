/*
 * Debounced click handler that opens the feedback page of the help and feedback screen; the
 * DebouncingOnClickListener base drops clicks arriving before it re-enables itself on the main
 * thread.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpAndFeedbackClickListener extends DebouncingOnClickListener {
    final HelpAndFeedbackActivity_ViewBinding binding;
    final HelpAndFeedbackActivity target;

    HelpAndFeedbackClickListener(HelpAndFeedbackActivity_ViewBinding binding, HelpAndFeedbackActivity helpandfeedbackactivity) {
        super();
        this.binding = binding;
        target = helpandfeedbackactivity;
    }

    @Override
    public void doClick(View view) {
        target.goFeedBackPage();
    }
}

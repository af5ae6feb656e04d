/*
 * Passes each accepted click and its view on to the activity's click method. The debouncing base
 * class from Butter Knife drops quick repeated taps first.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageViewClickListener extends DebouncingOnClickListener {

    final MessageActivity_ViewBinding viewBinding;
    final MessageActivity activity;

    MessageViewClickListener(final MessageActivity_ViewBinding viewBinding, final MessageActivity activity) {
        this.viewBinding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.click(view);
    }
}

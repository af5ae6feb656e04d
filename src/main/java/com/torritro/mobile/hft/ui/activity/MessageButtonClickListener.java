/*
 * Forwards a click, with the clicked view, to the activity's click method. Butter Knife's
 * debouncing base class filters rapid repeat clicks before doClick runs.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageButtonClickListener extends DebouncingOnClickListener {

    final MessageActivity_ViewBinding viewBinding;
    final MessageActivity activity;

    MessageButtonClickListener(final MessageActivity_ViewBinding viewBinding, final MessageActivity activity) {
        this.viewBinding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.click(view);
    }
}

/*
 * Debounced click handler for the message screen that passes every accepted click, together with
 * the view that received it, to MessageActivity.click for handling.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {
    final MessageActivity_ViewBinding binding;
    final MessageActivity target;

    MessageClickListener(MessageActivity_ViewBinding binding, MessageActivity messageactivity) {
        super();
        this.binding = binding;
        target = messageactivity;
    }

    @Override
    public void doClick(View view) {
        target.click(view);
    }
}

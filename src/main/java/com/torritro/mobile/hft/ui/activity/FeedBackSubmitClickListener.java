/*
 * Forwards a tap to FeedBackActivity.submit. The debouncing base class drops extra taps that
 * arrive before it re-enables clicks, so a fast double tap submits once.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackSubmitClickListener extends DebouncingOnClickListener {
    final FeedBackActivity_ViewBinding binding;
    final FeedBackActivity target;

    FeedBackSubmitClickListener(FeedBackActivity_ViewBinding binding, FeedBackActivity activity) {
        super();
        this.binding = binding;
        target = activity;
    }

    @Override
    public void doClick(View view) {
        target.submit();
    }
}

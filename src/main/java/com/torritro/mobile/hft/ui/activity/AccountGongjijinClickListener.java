/*
 * Forwards a tap to AccountActivity.onViewClicked. The debouncing base class drops extra taps that
 * arrive before it re-enables clicks, so a fast double tap calls it once.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountGongjijinClickListener extends DebouncingOnClickListener {
    final AccountActivity_ViewBinding binding;
    final AccountActivity target;

    AccountGongjijinClickListener(AccountActivity_ViewBinding binding, AccountActivity activity) {
        super();
        this.binding = binding;
        target = activity;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}

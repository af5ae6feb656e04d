/*
 * Debounced click handler that opens the govern affair fragment through toGovernAffairFragment,
 * passing along the clicked view; the base class suppresses clicks that come too quickly.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainZXClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity target;

    MainZXClickListener(MainActivity_ViewBinding binding, MainActivity mainactivity) {
        super();
        this.binding = binding;
        target = mainactivity;
    }

    @Override
    public void doClick(View view) {
        target.toGovernAffairFragment(view);
    }
}

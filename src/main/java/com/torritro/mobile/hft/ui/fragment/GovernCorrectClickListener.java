/*
 * Bridges a debounced click on one GovernAffairFragment control to the fragment. onViewClicked
 * runs on the main thread, inside the base class's own onClick call.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks to onViewClicked. The base class ignores repeat taps until its posted
 * re-enable runs, so a double tap fires once.
 */
class GovernCorrectClickListener extends DebouncingOnClickListener {

    final GovernAffairFragment_ViewBinding binding;
    final GovernAffairFragment fragment;

    GovernCorrectClickListener(GovernAffairFragment_ViewBinding binding, GovernAffairFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

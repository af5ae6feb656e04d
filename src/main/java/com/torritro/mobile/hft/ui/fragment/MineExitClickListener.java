/*
 * Forwards a debounced click on one MineFragment control to the fragment's onViewClicked,
 * synchronously inside the base class's onClick.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks to onViewClicked. The base class ignores repeat taps until its posted
 * re-enable runs, so a double tap fires once.
 */
class MineExitClickListener extends DebouncingOnClickListener {

    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineExitClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The same onViewClicked serves every MineFragment listener, so it has to switch on the
        // view.
        fragment.onViewClicked(view);
    }
}

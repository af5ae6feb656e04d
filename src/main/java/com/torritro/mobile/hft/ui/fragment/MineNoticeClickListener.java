/*
 * Hands the clicked view to MineFragment.onViewClicked once the base class's shared debounce lets
 * it through. The view binding held alongside is final and set once.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base drops quick repeats. onViewClicked then gets the tapped view.
 */
class MineNoticeClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineNoticeClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

/*
 * Bridges taps on one MineFragment control to onViewClicked, passing the view so the handler can
 * tell it from the fragment's other controls. Both fields are final.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base drops quick repeat taps. The fragment's onViewClicked receives the tapped
 * view.
 */
class MineUserNameClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineUserNameClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

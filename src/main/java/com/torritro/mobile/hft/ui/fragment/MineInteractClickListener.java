/*
 * Sends clicks on one MineFragment control to onViewClicked. The debounce state lives in the base
 * class and is shared by every listener of this kind, not kept per control.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base ignores rapid repeat taps. The view goes to onViewClicked.
 */
class MineInteractClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineInteractClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

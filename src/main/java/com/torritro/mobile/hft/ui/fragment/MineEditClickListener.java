/*
 * Keeps the MineFragment and its view binding. Because the debounce flag is static in the base
 * class, a quick tap on another MineFragment control right after this one is dropped as well.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeat clicks in quick succession are dropped. The rest reach onViewClicked with the clicked
 * view.
 */
class MineEditClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineEditClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

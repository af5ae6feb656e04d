/*
 * One MineFragment click bridge: a click that passes the shared debounce flag goes straight to
 * onViewClicked with the tapped view, and nothing else happens here.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Rapid repeat clicks are dropped by the base class. The fragment handles the rest by view.
 */
class MineAccountClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineAccountClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

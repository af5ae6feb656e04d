/*
 * One MineFragment click bridge: a tap on this control also disables the other debounced controls
 * until the base class re-enables clicks. The tapped view goes to onViewClicked.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing base drops rapid repeat clicks. The tap is forwarded to onViewClicked.
 */
class MineUserIconClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineUserIconClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

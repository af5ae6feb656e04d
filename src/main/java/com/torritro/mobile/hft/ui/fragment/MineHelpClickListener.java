/*
 * Links a MineFragment control to onViewClicked. Both references are final and set once in the
 * constructor, and doClick runs only for clicks the base class lets through.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The tapped view is passed on to onViewClicked. Quick repeat clicks are dropped first.
 */
class MineHelpClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineHelpClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

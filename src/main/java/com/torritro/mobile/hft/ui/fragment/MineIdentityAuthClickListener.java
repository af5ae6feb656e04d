/*
 * A MineFragment click bridge holding the binding and fragment it was built with. The base class's
 * onClick filters out repeats, then calls doClick within the same call.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to onViewClicked, which tells controls apart by the view it receives.
 */
class MineIdentityAuthClickListener extends DebouncingOnClickListener {


    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineIdentityAuthClickListener(MineFragment_ViewBinding binding,MineFragment fragment) {
        this.binding=binding;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

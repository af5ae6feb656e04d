/*
 * On tap, switches the host MainActivity to tab 3, selects page 1 of the NewsFragment at index 3
 * of its fragments, and then calls initDialog and selectZxTab, in that order; the casts require
 * that host and that fragment slot.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import com.torritro.mobile.hft.ui.activity.MainActivity;

class HomeMessageClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    HomeMessageClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).selectTab(3);
        ((NewsFragment) ((MainActivity) fragment.getActivity()).fragments.get(3)).selectPage(1);
        ((MainActivity) fragment.getActivity()).initDialog();
        ((MainActivity) fragment.getActivity()).selectZxTab();
    }
}

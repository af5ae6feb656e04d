/*
 * On tap, switches the host MainActivity to tab 3, selects page 2 of the NewsFragment at index 3
 * of its fragments, and then calls initDialog and selectZxTab, in that order.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.view.View;

import com.torritro.mobile.hft.ui.activity.MainActivity;

class HomeNewsClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    HomeNewsClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).selectTab(3);
        ((NewsFragment) ((MainActivity) fragment.getActivity()).fragments.get(3)).selectPage(2);
        ((MainActivity) fragment.getActivity()).initDialog();
        ((MainActivity) fragment.getActivity()).selectZxTab();
    }
}

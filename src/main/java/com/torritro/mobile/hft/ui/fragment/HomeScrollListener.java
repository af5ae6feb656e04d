/*
 * Fades in the home page's lin view as the page scrolls down, reaching full opacity at 200 pixels.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.v4.widget.NestedScrollView;

class HomeScrollListener implements NestedScrollView.OnScrollChangeListener {

    final HomePageFragment fragment;

    HomeScrollListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: scrollY 50 gives alpha 0.25, and anything from 200 up is capped at 1.
        float alpha = (float) (scrollY / 200f);
        if (alpha > 1) {
            alpha = 1f;
        }
        fragment.lin.setAlpha(alpha);
    }
}

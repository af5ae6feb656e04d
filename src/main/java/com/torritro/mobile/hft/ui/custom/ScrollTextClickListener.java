/*
 * Reports clicks on a VerticalTextview to its item listener, with the index of the title shown.
 */
package com.torritro.mobile.hft.ui.custom;

import android.view.View;

class ScrollTextClickListener implements View.OnClickListener {
    final VerticalTextview textView;

    ScrollTextClickListener(VerticalTextview textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Needs a listener, a non-empty list and a currentIndex other than -1; index 7 over 3
        // entries reports 1.
        if (textView.itemClickListener != null && textView.textList.size() > 0 && textView.currentIndex != -1) {
            textView.itemClickListener.onPositionClick(textView.currentIndex % textView.textList.size());
        }
    }
}

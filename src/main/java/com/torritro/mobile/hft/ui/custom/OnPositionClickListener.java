/*
 * Callback handed the index of the entry that was clicked.
 */
package com.torritro.mobile.hft.ui.custom;

public interface OnPositionClickListener {
    /**
     * 点击的position
     *@param position
     */
    void onPositionClick(int position);
}

/*
 * Callback the adapters' view holders use to report an item tap, with the tapped item view and its
 * layout position.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.view.View;

/**  recyclerView的item点击事件
 */

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}

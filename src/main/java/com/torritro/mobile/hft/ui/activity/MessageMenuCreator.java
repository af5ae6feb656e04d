/*
 * Builds the swipe menu for every message row: one red delete item with white text of size 15 on
 * the right side, as wide as the public_margin_110dp dimension and as tall as the row.
 */
package com.torritro.mobile.hft.ui.activity;

import android.graphics.Color;
import android.view.ViewGroup;

import com.ustc.sx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

class MessageMenuCreator implements SwipeMenuCreator {
    final MessageActivity activity;

    MessageMenuCreator(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    @Override
    public void onCreateMenu(SwipeMenu left, SwipeMenu right, int position) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.public_margin_110dp);
        SwipeMenuItem deleteItem = (new SwipeMenuItem(activity))
                .setBackgroundColor(Color.rgb(0xff, 0x40, 0x40)).setText("删除").setTextColor(Color.WHITE).setTextSize(15).setWidth(size).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being the only item added, delete sits at menu position 0, which MessageSwipeListener
        // checks for.
        right.addMenuItem(deleteItem);
    }
}

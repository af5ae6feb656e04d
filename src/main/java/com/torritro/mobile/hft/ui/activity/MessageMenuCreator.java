package com.torritro.mobile.hft.ui.activity;

import android.graphics.Color;

import com.ustc.sx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;

class MessageMenuCreator implements com.yanzhenjie.recyclerview.swipe.i {
    final MessageActivity activity;

    MessageMenuCreator(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    @Override
    public void a(SwipeMenu left, SwipeMenu right, int position) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.public_margin_110dp);
        com.yanzhenjie.recyclerview.swipe.j deleteItem = (new com.yanzhenjie.recyclerview.swipe.j(activity))
                .a(Color.rgb(0xff, 0x40, 0x40)).a("删除").b(-1).c(15).d(size).e(-1);
        right.addMenuItem(deleteItem);
    }
}

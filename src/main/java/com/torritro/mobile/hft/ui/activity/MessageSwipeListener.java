package com.torritro.mobile.hft.ui.activity;

import com.torritro.mobile.hft.db.GreenDaoManager;

class MessageSwipeListener implements com.yanzhenjie.recyclerview.swipe.k {
    final MessageActivity activity;

    MessageSwipeListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    @Override
    public void a(com.yanzhenjie.recyclerview.swipe.h swipemenubridge) {
        swipemenubridge.c();
        int position = swipemenubridge.b();
        if (swipemenubridge.a() == 0) {
            GreenDaoManager.getInstance(activity).deleteMessage(activity.messages.get(position));
            activity.messages.remove(position);
            activity.adapter.notifyItemRemoved(position);
        }
    }
}

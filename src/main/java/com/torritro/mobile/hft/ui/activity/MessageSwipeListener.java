/*
 * Deletes a message when its swipe menu item is tapped, removing it from the local database, the
 * activity's list and the adapter.
 */
package com.torritro.mobile.hft.ui.activity;

import com.torritro.mobile.hft.db.GreenDaoManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

class MessageSwipeListener implements SwipeMenuItemClickListener {
    final MessageActivity activity;

    MessageSwipeListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge swipemenubridge) {
        swipemenubridge.closeMenu();
        int position = swipemenubridge.getAdapterPosition();
        // Position 0 is the delete item; the database delete reads the entry before it is removed
        // from the list at the same adapter position.
        if (swipemenubridge.getPosition() == 0) {
            GreenDaoManager.getInstance(activity).deleteMessage(activity.messages.get(position));
            activity.messages.remove(position);
            activity.adapter.notifyItemRemoved(position);
        }
    }
}

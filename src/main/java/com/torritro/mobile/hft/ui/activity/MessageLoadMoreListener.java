/*
 * Loads the next page of push messages from the local database when b() is called, appends them to
 * the activity's list and advances pageIndex; an empty page shows a no-data toast instead.
 */
package com.torritro.mobile.hft.ui.activity;

import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.db.GreenDaoManager;

import java.util.List;

class MessageLoadMoreListener implements com.liaoinstan.springview.widget.e {
    final MessageActivity activity;

    MessageLoadMoreListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Nothing is loaded or shown once the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Reads pageSize rows at the current pageIndex; pageIndex advances only when rows came
        // back, so an empty read asks for the same page next time.
        List<PushMessage> list = GreenDaoManager.getInstance(activity).queryMessageList(activity
                .pageSize, activity.pageIndex);
        if (list.size() == 0 || list == null) {
            if (activity.springView != null) {
                activity.springView.a();
            }

            activity.showToast(activity.getString(R.string.no_data));
        } else {
            activity.messages.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.pageIndex = activity.pageIndex + 1;
            if (activity.springView != null) {
                activity.springView.a();
            }

        }
    }
}

/*
 * Handles a tap on a row of the message list. In editing mode the tap toggles that message's
 * selection and keeps the selected count, the select-all label, the delete button and the count
 * text in step; otherwise a message with a non-empty action URL is opened in WebViewActivity.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.ui.adapter.OnItemClickListener;
import com.torritro.mobile.hft.utils.DelayUtils;

class MessageItemClickListener implements OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.editing) {
            PushMessage mycollection = activity.messages.get(position);
            // Selecting the last unselected row switches to all-selected; with 3 messages and 2
            // selected, this tap makes the count 3, equal to the list size.
            if (!mycollection.getIsSelect()) {
                activity.selectedCount = activity.selectedCount + 1;
                mycollection.setIsSelect(true);
                if (activity.selectedCount == activity.messages.size()) {
                    activity.allSelected = true;
                    activity.mSelectAll.setText("取消全选");
                }
            } else {
                // Any deselection clears all-selected, because at least one row is now unselected.
                mycollection.setIsSelect(false);
                activity.selectedCount = activity.selectedCount - 1;
                activity.allSelected = false;
                activity.mSelectAll.setText("全选");
            }
            activity.updateDeleteButton(activity.selectedCount);
            activity.mTvSelectNum.setText(String.valueOf(activity.selectedCount));
            activity.adapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(activity.messages.get(position).getActionUrl()) && DelayUtils
                .isNotFastClick()) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", activity.messages.get(position).getActionUrl());
            activity.startActivity(intent);
        }
    }
}

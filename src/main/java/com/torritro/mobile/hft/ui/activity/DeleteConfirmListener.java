/*
 * Deletes the selected push messages after confirmation, from both the activity's in-memory list
 * and the local database, then resets the selection counter, refreshes the list and dismisses the
 * dialog.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;

import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.vondear.rxui.view.dialog.a;

class DeleteConfirmListener implements View.OnClickListener {
    final MessageActivity activity;
    final a dialog;

    DeleteConfirmListener(MessageActivity messageactivity, a confirmDialog) {
        activity = messageactivity;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        // When every message is selected, one bulk database delete replaces the per-item loop.
        if (activity.selectedCount == activity.messages.size()) {
            activity.messages.clear();
            GreenDaoManager.getInstance(activity).deleteAllMessage();
        } else {
            // Walks backwards so removing an entry never shifts one not yet visited; with [A, B,
            // C] and A and C selected, i=3 removes C, i=2 keeps B and i=1 removes A.
            for (int i = activity.messages.size(); i > 0; i--) {
                PushMessage message = activity.messages.get(i - 1);
                if (message.getIsSelect()) {
                    activity.messages.remove(message);
                    GreenDaoManager.getInstance(activity).deleteMessage(message);
                    activity.selectedCount = activity.selectedCount - 1;
                }
            }

        }
        activity.selectedCount = 0;
        activity.mTvSelectNum.setText(String.valueOf(0));
        activity.updateDeleteButton(activity.selectedCount);
        // An emptied list also hides the bottom bar.
        if (activity.messages.size() == 0) {
            activity.mLlMycollectionBottomDialog.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

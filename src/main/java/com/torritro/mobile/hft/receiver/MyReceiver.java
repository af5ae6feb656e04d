/*
 * Handles push broadcasts. Messages and notifications that arrive are turned into PushMessage
 * records and inserted through GreenDaoManager. A notification that is opened starts
 * WebViewActivity on the actionUrl carried in its extra JSON. onReceive picks the path from the
 * intent action and passes a type code, "1" for a message or "2" for a notification. saveMessage
 * uses that code to choose the title key and also stores it in the record.
 */
package com.torritro.mobile.hft.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * The system needs this public no-argument constructor to create the receiver for each
     * broadcast.
     */
    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from either path, such as one caused by a null bundle, is caught here and
        // dropped, so none leaves onReceive.
        try {
            Bundle bundle = intent.getExtras();
            // Actions other than these three are ignored.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                saveMessage(context, bundle, "1");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                saveMessage(context, bundle, "2");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                openActionUrl(context, bundle);
            }
        } catch (Exception ignored) {
        }
    }

    /*
    * 保存推送消息
    * */
    public void saveMessage(Context context, Bundle bundle, String type) {
        // Type "1" reads its title from TITLE. Any other type reads it from
        // NOTIFICATION_CONTENT_TITLE.
        String title = TextUtils.equals(type, "1") ?
                bundle.getString("cn.jpush.android.TITLE") :
                bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String msgId = bundle.getString("cn.jpush.android.MSG_ID");
        String content = bundle.getString("cn.jpush.android.EXTRA");
        // If there is no extra JSON, nothing is stored, even when a title and id are present.
        if (!TextUtils.isEmpty(content)) {
            try {
                // getString throws JSONException for a missing key, so a record is saved only when
                // actionUrl, msgType, time and sender are all present.
                JSONObject json = new JSONObject(content);
                String actionUrl = json.getString("actionUrl");
                String msgType = json.getString("msgType");
                String time = json.getString("time");
                String sender = json.getString("sender");
                // For a newly received push the fifth argument is always empty and the last is
                // always false.
                PushMessage pushMessage = new PushMessage(msgId, title, actionUrl, msgType, "", time, sender, type, false);
                GreenDaoManager.getInstance(context).insertMessage(pushMessage);
            } catch (JSONException ignored) {
            }
        }
    }

    /*
    *跳转内容
    * */
    public void openActionUrl(Context context, Bundle bundle) {
        String content = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                String actionUrl = (json.getString("actionUrl") != null) ? json.getString("actionUrl") : "";
                // If the extra has an empty actionUrl, tapping the notification opens nothing.
                if (!TextUtils.isEmpty(actionUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL", actionUrl);
                    // NEW_TASK is required because this context belongs to a receiver, not an
                    // activity. CLEAR_TOP closes any activities above an existing WebViewActivity
                    // in that task instead of stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } catch (JSONException ignored) {
            }
        }

    }
}

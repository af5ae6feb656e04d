/*
 * Queries the system call log and turns each row into a JSON object.
 */
package com.torritro.mobile.platform.ability.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 通话记录查询
 */
public final class CallLogUtils {

    /**
     * 与 telNum 的通话记录，按时间从新到旧；telNum 为空时返回全部记录
     */
    public static JSONObject queryCallLog(Context context, String telNum) {
        // A null or empty number means no filter. Otherwise the number is passed as a bound
        // argument, so it must match the stored number exactly.
        String selection = telNum == null || telNum.isEmpty() ? null : CallLog.Calls.NUMBER + "=?";
        String[] args = selection == null ? null : new String[]{telNum};
        JSONArray calls = new JSONArray();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, selection, args,
                CallLog.Calls.DEFAULT_SORT_ORDER);
        // A null cursor leaves the array empty, giving {"calllog":[]}.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject call = new JSONObject();
                call.put("number", cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                call.put("name", cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                call.put("type", cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)));
                // date is in milliseconds since the epoch and duration is in seconds, as the call
                // log stores them.
                call.put("date", cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
                call.put("duration", cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                calls.add(call);
            }
            cursor.close();
        }
        JSONObject result = new JSONObject();
        result.put("calllog", calls);
        return result;
    }
}

/*
 * Registers a telephony listener that reports the signal level and operator name to a web callback
 * on every signal change.
 */
package com.torritro.mobile.platform.ability.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * 监听蜂窝信号，每次变化都把信号等级与运营商回传给网页
 */
public class CellMonitor {

    public static void startMonitor(Context context, ResponseCallback callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each call registers a new listener, so calling twice sends two responses per change; the
        // callback is used repeatedly, not once.
        tm.listen(new SignalListener(tm, callback), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    static class SignalListener extends PhoneStateListener {
        final TelephonyManager tm;
        final ResponseCallback callback;

        SignalListener(TelephonyManager tm, ResponseCallback callback) {
            this.tm = tm;
            this.callback = callback;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            JSONObject data = new JSONObject();
            // getLevel() gives a coarse level from 0 to 4, and the operator name is read fresh at
            // each change.
            data.put("level", signalStrength.getLevel());
            data.put("operator", tm.getNetworkOperatorName());
            JSONObject result = new JSONObject();
            result.put("data", data);
            callback.onResponse(result.toJSONString());
        }
    }
}

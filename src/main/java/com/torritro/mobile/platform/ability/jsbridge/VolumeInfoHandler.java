/*
 * Reports the current volume of the system, voice-call and ring streams as strings under
 * "systemvoice", "callvoice" and "ringvoice", replying once through the given callback. Each
 * stream is read the same way. The maximum levels are also read and put into text builders, but
 * only the current levels reach the reply. There is no try block, so an exception from the audio
 * service calls propagates to the caller and no reply is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.media.AudioManager;

/**
 * 获取音量
 */
class VolumeInfoHandler implements JsHandler {

    final JsMethodAdapter adapter;

    VolumeInfoHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, final ResponseCallback jsCallback) {
        final com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        final com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        AudioManager audioManager = (AudioManager) adapter.webView.context.getSystemService(Context.AUDIO_SERVICE);
        // Values are levels on each stream's own scale, not percentages; e.g. level 5 of a maximum
        // 7 is sent as "5".
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);

      StringBuilder sbu = new StringBuilder();
        sbu.append("max：");
        sbu.append(max);
        sbu.append("current");
        sbu.append(":");
        sbu.append(current);
        data.put("systemvoice", String.valueOf(current));

        AudioManager audioManager2 = (AudioManager) adapter.webView.context.getSystemService(Context.AUDIO_SERVICE);
        int max2 = audioManager2.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int current2 = audioManager2.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

       StringBuilder sbu2 = new StringBuilder();
        sbu2.append("max：");
        sbu2.append(max2);
        sbu2.append("current");
        sbu2.append(":");
        sbu2.append(current2);
        data.put("callvoice", String.valueOf(current2));

        AudioManager audioManager3 = (AudioManager) adapter.webView.context.getSystemService(Context.AUDIO_SERVICE);
        int max3 = audioManager3.getStreamMaxVolume(AudioManager.STREAM_RING);
        int current3 = audioManager3.getStreamVolume(AudioManager.STREAM_RING);

        StringBuilder sbu3 = new StringBuilder();
        sbu3.append("max：");
        sbu3.append(max3);
        sbu3.append("current");
        sbu3.append(":");
        sbu3.append(current3);
        data.put("ringvoice", String.valueOf(current3));


        // All three values travel as strings, e.g.
        // {"data":{"systemvoice":"5","callvoice":"4","ringvoice":"6"}}.
        result.put("data", data);
        jsCallback.onResponse(result.toJSONString());
    }
}

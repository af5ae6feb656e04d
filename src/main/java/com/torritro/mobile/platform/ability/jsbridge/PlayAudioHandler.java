/*
 * Opens RecordVoiceActivity in play mode (flag 1) for a local path or a URL sent by the page. No
 * reply is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.qrcode.RecordVoiceActivity;

import java.io.File;

/**
 * 语音播放
 */
class PlayAudioHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    PlayAudioHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        String playPath = adapter.params.getString("playPath");
        // Each '$' becomes '/', as in the other media handlers.
        playPath = playPath.replace("$", "/");
        // A path that contains 'http' anywhere is treated as remote and skips the file check. A
        // local path that does not exist only shows a toast.
        if (!playPath.contains("http") && !playPath.contains("https") && !new File(playPath)
                .exists()) {
            Toast.makeText(adapter.activity.getApplicationContext(), "亲，该音频不存在！!", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent intent = new Intent(adapter.webView.getContext(), RecordVoiceActivity.class);
        intent.putExtra("playPath", playPath);
        intent.putExtra("flag", 1);
        ((Activity) adapter.webView.getContext()).startActivity(intent);
    }
}

/*
 * Shows a bottom sheet with a record button so the user can record audio. The page's callback, the
 * dialog and the button go into VoiceRecordHolder's static fields, and no reply is sent from here.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.qrcode.voice.VoiceRecordHolder;
import com.torritro.mobile.platform.ability.qrcode.voice.VoiceTouchListenerFactory;
import com.torritro.mobile.platform.ability.widgets.BottomSheetDialog;

/**
 * 录音--录制
 */
class VoiceRecordHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    VoiceRecordHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        adapter.callback = callback;
        // The params are stored on the adapter but not read in this handler.
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        // reset runs before any of the holder's static fields are replaced for this session.
        VoiceRecordHolder.reset();
        Context ctx = adapter.webView.context;
        VoiceRecordHolder.callback = adapter.callback;
        VoiceRecordHolder.dialog = new BottomSheetDialog(ctx, R.style.Material_App_BottomSheetDialog);
        VoiceRecordHolder.dialog.removeDimFlag();
        View view = LayoutInflater.from(ctx).inflate(R.layout.activity_voice, null);
        RelativeLayout rl_recorder = view.findViewById(R.id.rl_voice);
        VoiceRecordHolder.recordButton = view.findViewById(R.id.record_voice);
        // Recording is driven by the touch listener from VoiceTouchListenerFactory, which is
        // attached to the button before the dialog is shown.
        VoiceRecordHolder.recordButton.setOnTouchListener(VoiceTouchListenerFactory.create(ctx, rl_recorder));
        VoiceRecordHolder.dialog.setSheetContent(view);
        VoiceRecordHolder.dialog.show();
    }
}

/*
 * Records audio while a button is held and reports the finished file to the web page. On press,
 * start() writes an AMR file under external storage and shows the overlay. On release, stop()
 * hides the overlay, finalizes the file and sends its path. The live recorder sits in
 * VoiceRecordHolder.recorder between the two events, and a release is handled only if a recording
 * actually started. stop() uses VoiceRecordHolder.callback and dialog, so both must be set before
 * the button is pressed.
 */
package com.torritro.mobile.platform.ability.qrcode.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.R;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：按下开始录音并显示录音浮层，松开停止录音，把录音文件路径返回给网页
 */
public final class VoiceTouchListenerFactory {

    public static View.OnTouchListener create(Context context, RelativeLayout overlay) {
        return new VoiceTouchListener(context, overlay);
    }

    static final class VoiceTouchListener implements View.OnTouchListener {
        final Context context;
        final RelativeLayout overlay;

        VoiceTouchListener(Context context, RelativeLayout overlay) {
            this.context = context;
            this.overlay = overlay;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                start();
            } else if (event.getAction() == MotionEvent.ACTION_UP && VoiceRecordHolder.recorder != null) {
                stop();
            }
            // Returning true consumes the down event, which is what lets the matching up event
            // reach this listener.
            return true;
        }

        private void start() {
            File folder = new File(Environment.getExternalStorageDirectory() + "/mplat/voice/");
            folder.mkdirs();
            VoiceRecordHolder.voiceFile = new File(folder, System.currentTimeMillis() + ".amr");
            MediaRecorder recorder = new MediaRecorder();
            try {
                // MediaRecorder needs this exact order: source, output format, encoder, output
                // file, prepare, then start.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(VoiceRecordHolder.voiceFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                // The static recorder stays null on failure, so the next up event is ignored and
                // the overlay is never shown.
                recorder.release();
                Toast.makeText(context, R.string.voice_record_error, Toast.LENGTH_SHORT).show();
                return;
            }
            VoiceRecordHolder.recorder = recorder;
            overlay.setVisibility(View.VISIBLE);
        }

        private void stop() {
            overlay.setVisibility(View.GONE);
            MediaRecorder recorder = VoiceRecordHolder.recorder;
            // Cleared before stopping so that a second up event cannot stop the same recorder
            // again.
            VoiceRecordHolder.recorder = null;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音太短，没有数据
                VoiceRecordHolder.voiceFile.delete();
                Toast.makeText(context, R.string.voice_record_short, Toast.LENGTH_SHORT).show();
                return;
            } finally {
                // Runs on both paths, so the recorder is always released.
                recorder.release();
            }
            JSONObject data = new JSONObject();
            data.put("voicePath", VoiceRecordHolder.voiceFile.getAbsolutePath());
            JSONObject result = new JSONObject();
            result.put("data", data);
            // Sends {"data":{"voicePath":...}} before dismissing the recording dialog.
            VoiceRecordHolder.callback.onResponse(result.toJSONString());
            VoiceRecordHolder.dialog.dismiss();
        }
    }
}

/*
 * Static state for one hold-to-talk recording at a time. The code that opens the recording dialog
 * fills callback, dialog and recordButton, while the touch listener in this package sets recorder
 * and voiceFile.
 */
package com.torritro.mobile.platform.ability.qrcode.voice;

import android.media.MediaRecorder;
import android.view.View;

import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;
import com.torritro.mobile.platform.ability.widgets.BottomSheetDialog;

import java.io.File;

/**
 * 按住说话录音的当前状态：网页的回调、录音弹出框、按钮和录音器
 */
public final class VoiceRecordHolder {
    public static ResponseCallback callback;
    public static BottomSheetDialog dialog;
    public static View recordButton;
    static MediaRecorder recorder;
    static File voiceFile;

    /**
     * 丢弃上一次未完成的录音并关闭它的弹出框
     */
    public static void reset() {
        if (recorder != null) {
            // release() alone is enough here; stop() is skipped because the recording is not kept.
            recorder.release();
            recorder = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        callback = null;
        dialog = null;
        recordButton = null;
        voiceFile = null;
    }
}

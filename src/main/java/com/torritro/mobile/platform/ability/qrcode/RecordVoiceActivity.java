/*
 * Plays one audio source and then closes. With flag 1 it prepares a MediaPlayer asynchronously,
 * starts it in onPrepared and finishes on completion; any other flag closes the screen at once.
 * Errors reported by the player and failures while setting the source both go through onError.
 */
package com.torritro.mobile.platform.ability.qrcode;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torritro.mobile.platform.ability.R;

import java.io.IOException;

/**
 * 语音播放：flag 为 1 时播放 playPath（本地文件或网络地址），播完关闭
 */
public class RecordVoiceActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        if (getIntent().getIntExtra("flag", 0) != 1) {
            finish();
            return;
        }
        findViewById(R.id.record_voice).setVisibility(View.GONE);
        findViewById(R.id.rel_audio).setVisibility(View.VISIBLE);
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            // A playPath that cannot be set throws here and is reported through the same onError
            // path.
            player.setDataSource(getIntent().getStringExtra("playPath"));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(this, R.string.voice_play_error, Toast.LENGTH_SHORT).show();
        finish();
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The player is null when the flag check finished the screen before creating it.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}

/*
 * Plays the video named by the "path" extra in a VideoView with standard playback controls. The
 * progress bar stays visible until onPrepared reports the media ready. Completion closes the
 * screen, and so does an error, after showing a toast. onDestroy stops playback so the player is
 * freed together with the activity.
 */
package com.torritro.mobile.platform.ability.qrcode;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.torritro.mobile.platform.ability.R;

/**
 * 视频播放：播放 Intent 中 "path" 指向的本地文件或网络地址，缓冲时显示进度圈，播完关闭
 */
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    VideoView videoView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.videoview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // start() is called immediately, and VideoView begins playing once preparation finishes;
        // that is also the moment the progress bar is hidden.
        videoView.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(this, R.string.video_play_error, Toast.LENGTH_SHORT).show();
        finish();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}

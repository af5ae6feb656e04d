/*
 * Shows a camera preview for scanning and closes when the back view is clicked. ScanCamera is
 * built once on the preview surface in onCreate, opened in onResume and released in onPause, so
 * the camera is held only while the screen is in front.
 */
package com.torritro.mobile.platform.ability.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.torritro.mobile.platform.ability.R;

/**
 * 扫一扫：识别相机画面中的二维码或条码，结果在 Intent 的 "result" 中返回
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

    ScanCamera scanCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        scanCamera = new ScanCamera(this, (SurfaceView) findViewById(R.id.capture_preview));
        findViewById(R.id.capture_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanCamera.open();
    }

    @Override
    protected void onPause() {
        // Released before super.onPause so the camera is freed as the screen leaves.
        scanCamera.release();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

/*
 * Reads camera preview frames and decodes the first QR code or barcode found in them. open() must
 * run before the preview surface appears, because surfaceCreated only starts a preview on a camera
 * that is already open. Every frame then reaches onPreviewFrame. A successful decode releases the
 * camera and finishes the activity with the text, while frames without a readable code are
 * skipped.
 */
package com.torritro.mobile.platform.ability.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.torritro.mobile.platform.ability.R;

import java.io.IOException;

/**
 * 扫码页的相机：在预览帧中识别二维码或条码，识别成功后以 EXTRA_RESULT 返回文本并关闭扫码页
 */
final class ScanCamera implements SurfaceHolder.Callback, Camera.PreviewCallback {

    static final String EXTRA_RESULT = "result";

    final Activity activity;
    /**
     * Shared by all frames and reset after every attempt, so a failed frame leaves no decoding
     * state behind for the next one.
     */
    final MultiFormatReader reader = new MultiFormatReader();
    Camera camera;

    ScanCamera(Activity activity, SurfaceView preview) {
        this.activity = activity;
        preview.getHolder().addCallback(this);
    }

    void open() {
        try {
            camera = Camera.open();
            camera.setPreviewCallback(this);
        } catch (RuntimeException e) {
            // Cleared so that release() and surfaceCreated skip the camera after a failed open.
            camera = null;
            Toast.makeText(activity, R.string.scan_camera_error, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    void release() {
        if (camera != null) {
            // The callback is detached first so no frame arrives while the camera is being stopped
            // and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The first width*height bytes are read as luminance over the whole frame, uncropped and
        // unmirrored; a 640x480 preview uses the first 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // The camera is released before the result is set, so no later frame is decoded after
            // a code has been returned.
            release();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            activity.finish();
        } catch (ReaderException e) {
            // 这一帧中没有能识别的码，等下一帧
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

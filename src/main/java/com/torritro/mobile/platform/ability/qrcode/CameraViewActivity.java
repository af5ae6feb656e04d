package com.torritro.mobile.platform.ability.qrcode;

/**
 * 扫码（第二种扫码页）：与扫一扫同一画面，识别相机画面中的二维码或条码，结果在 Intent 的 "result" 中返回
 */
public class CameraViewActivity extends CaptureActivity {
}

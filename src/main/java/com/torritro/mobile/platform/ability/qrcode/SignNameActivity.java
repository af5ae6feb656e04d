/*
 * Shows a signature pad and hands the drawing back to the caller. The delete button clears the
 * pad. Any other click either warns about an empty pad and stays open, or encodes the pad's bitmap
 * and finishes with RESULT_OK.
 */
package com.torritro.mobile.platform.ability.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.widgets.SignaturePad;

import java.io.ByteArrayOutputStream;

/**
 * 手写签名：确定后把签名图以 JPEG 数据放在结果 Intent 的 "signature" 中返回
 */
public class SignNameActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_SIGNATURE = "signature";

    SignaturePad signaturePad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_name);
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDelete) {
            signaturePad.clear();
        } else if (signaturePad.isEmpty()) {
            // No result is set on this path, so the caller receives nothing until the pad has
            // content.
            Toast.makeText(this, R.string.sign_empty, Toast.LENGTH_SHORT).show();
        } else {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // JPEG at quality 90 out of 100; the encoded bytes travel inside the result Intent
            // itself.
            signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SIGNATURE, jpeg.toByteArray()));
            finish();
        }
    }
}

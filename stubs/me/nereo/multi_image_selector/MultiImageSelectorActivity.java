/*
 * Stand-in for multi_image_selector's picker screen (not served): starts the system image picker
 * (several images when more than one is allowed), copies at most the allowed number of the picked
 * images into files and returns their paths as ArrayList<String> under
 * MultiImageSelector.EXTRA_RESULT.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count() > 1), PICK);
        }
    }

    private int count() {
        return getIntent().getIntExtra(MultiImageSelector.EXTRA_COUNT, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            File dir = new File(getCacheDir(), "multi_image_selector");
            dir.mkdirs();
            for (Uri uri : uris.subList(0, Math.min(uris.size(), count()))) {
                // The paths returned point to copies in the app's cache folder, unlike the
                // library, whose picker returns the paths where the images already lie on the
                // device.
                File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    paths.add(file.getPath());
                } catch (IOException | RuntimeException e) {
                    file.delete();
                }
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
                finish();
            });
        }).start();
    }
}

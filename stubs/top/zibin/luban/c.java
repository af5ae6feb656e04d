/*
 * Stand-in for Luban (not served), under the obfuscated name the code uses: compresses an image
 * file on a background thread. A file no larger than the ignore size (when above 0) is kept as it is; a larger one
 * is decoded at a power-of-two scale that brings its longer side to at most 1280 pixels and saved
 * as JPEG (quality 60) in the target folder. The listener hears of it on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class c {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * The image to compress.
         */
        public Builder a(File file) {
            this.file = file;
            return this;
        }

        /**
         * Files of at most this many KB are not compressed.
         */
        public Builder a(int ignoreKb) {
            this.ignoreKb = ignoreKb;
            return this;
        }

        /**
         * The folder the compressed file is written to (the cache folder if not set).
         */
        public Builder a(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder a(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Starts the compression.
         */
        public void a() {
            Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(() -> {
                try {
                    File compressed = compress();
                    main.post(() -> listener.onSuccess(compressed));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            if (ignoreKb > 0 && file.length() <= ignoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + file);
            }
            int sample = 1;
            // The scale only doubles until the longer side is at most 1280, e.g. 4000 px gives 1,
            // 2, then 4, which is 1000 px; the library sets its sample size in its own steps, from
            // the ratio of the sides and the length of the longer side.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + file);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            File out = File.createTempFile("luban", ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}

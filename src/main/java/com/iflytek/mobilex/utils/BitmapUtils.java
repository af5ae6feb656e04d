/*
 * Bitmap helpers for the image pipeline. They read an image's bounds or EXIF orientation without
 * decoding its pixels, choose a power-of-two sample size for decoding, rotate, and then compress
 * the bitmap and write it to a path. Compression always finishes in memory before the file is
 * opened.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap rotateBitmap(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap and leaves src untouched; Android may return src itself when no
        // change applies, as with degree 0, so check identity before recycling src.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Lowers the quality in steps of 10 until the file is at most maxSizeKB, or the quality is 10.
     */
    public static boolean saveTo(String path, Bitmap bitmap, int quality, float maxSizeKB,
                                 Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        // Example: starting at quality 100 with a 600 KB result and a 200 KB limit, the loop tries
        // 90, 80 and so on, and stops at the first result within the limit or at quality 10; the
        // last attempt is written even if it is still too large.
        while (out.size() > maxSizeKB * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(format, quality, out);
        }
        return write(path, out.toByteArray());
    }

    public static boolean saveTo(String path, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Short-circuit: when compress fails, nothing is written and false is returned.
        return bitmap.compress(format, quality, out) && write(path, out.toByteArray());
    }

    private static boolean write(String path, byte[] data) {
        FileOutputStream out = null;
        try {
            // Creates or truncates the file; the parent directory must already exist, otherwise
            // the IOException branch returns false.
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.close(out);
        }
    }

    /**
     * The power of two to decode the image at so that it has at most maxNumOfPixels pixels (no
     * limit when negative) while its shorter side stays at least minSideLength (no limit when
     * negative).
     */
    public static int computeSampleSize(String path, int minSideLength, int maxNumOfPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Held as long, so width times height cannot overflow for very large images.
        long width = options.outWidth;
        long height = options.outHeight;
        int sampleSize = 1;
        // Example: for 4000x3000 with a limit of 1,000,000 pixels and no side limit, the count is
        // 12M at size 1, 3M at 2 and 750k at 4, so the result is 4; with minSideLength 800 the
        // loop stops at 2, because 3000/4 = 750 is below 800.
        while (maxNumOfPixels > 0 && (width / sampleSize) * (height / sampleSize) > maxNumOfPixels
                && (minSideLength < 0 || Math.min(width, height) / (sampleSize * 2) >= minSideLength)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The clockwise rotation the image's EXIF orientation asks for: 0, 90, 180 or 270.
     */
    public static int getDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and gives 0; flipped or transposed
            // orientations also fall through to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static void recycle(Bitmap bitmap) {
        // Guarded, so a null or already-recycled bitmap is left alone.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * {width, height} of the image at uri, {0, 0} when it cannot be read.
     */
    public static int[] getImageSize(Context context, String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(Uri.parse(uri));
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new int[]{0, 0};
        } finally {
            StreamUtils.close(in);
        }
        // Clamped because a failed decode leaves the out fields at -1.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}

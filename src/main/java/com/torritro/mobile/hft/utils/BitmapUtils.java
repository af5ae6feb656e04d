/*
 * decodeScaledBitmap reads the file twice: once for its size, then once to decode it subsampled.
 * It hands the result to compressBitmap. compressBitmap re-encodes the image as JPEG at falling
 * quality until the bytes drop under about 100 KB, then decodes those bytes back into a Bitmap.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap decodeScaledBitmap(Activity activity, File file)
            throws FileNotFoundException, IOException {
        InputStream is = new FileInputStream(file);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight; no pixels are allocated.
        opt.inJustDecodeBounds = true;
        opt.inDither = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(is, null, opt);
        is.close();
        int w = opt.outWidth;
        int h = opt.outHeight;
        // -1 means the decoder could not read the file, so null is returned.
        if (w == -1 || h == -1) {
            return null;
        }
        int scale = 1;
        if (w >= h && w > 480f) {// 如果宽度大的话根据宽度固定大小缩放
            // A 1920 by 1080 image gives a scale of 4 and a 480 by 270 bitmap.
            scale = (int) (w / 480f);
        } else if (w < h && h > 800f) {// 如果高度高的话根据高度固定大小缩放
            scale = (int) (h / 800f);
        }
        if (scale <= 0) {
            scale = 1;
        }

        opt = new BitmapFactory.Options();
        opt.inSampleSize = scale;
        opt.inDither = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

        InputStream is1 = new FileInputStream(file);
        Bitmap result = BitmapFactory.decodeStream(is1, null, opt);
        is1.close();

        return compressBitmap(result);
    }

    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Quality falls by 10 on each pass, down to 0 at the lowest. The returned Bitmap keeps the
        // input's pixel size; only its JPEG detail is reduced.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }
}

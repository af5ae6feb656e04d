/*
 * Adapts Universal Image Loader to the image picker's loader interface, so the picker's thumbnails
 * are decoded, cached and shown by that library. One shared loader is built lazily on the first
 * displayImage call: a disk cache in the app's cache directory, an LRU memory cache, RGB_565
 * bitmaps scaled exactly, and five worker threads taking the newest request first. displayImage
 * turns the picker's path into a URL the library accepts before handing it over.
 */
package com.iflytek.mobilex.plugin.image.loader;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.iflytek.mobilex.utils.StorageUtils;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class UILImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    /**
     * Shared across all instances; null until the first successful build, and still null if
     * building threw, so the next call tries again.
     */
    private static ImageLoader sInstance = null;

    public static ImageLoader getImageLoaderInstance(Context context) {
        if (sInstance == null) {
            sInstance = getImageLoader(context);
        }
        return sInstance;
    }

    /**
     * Returns null if any step throws, because the exception is swallowed.
     */
    private static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = null;
        try {
            final File cacheDir = StorageUtils.getOwnCacheDirectory(context);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();

            ActivityManager activityManager = (ActivityManager)context.getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE);
            // The memory class is in megabytes; with 64 the cache gets 64 / 4 * 1024 * 1024 =
            // 16777216 bytes, and integer division turns a class of 30 into 7 MB.
            int memoryClass = activityManager.getMemoryClass();

            // memory cache takes a quarter of the app's memory class
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPoolSize(5)
                    .defaultDisplayImageOptions(options)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(
                            new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(
                                    cacheDir))
                    .memoryCache(new LruMemoryCache(memoryClass / 4 * 1024 * 1024)).build();
            // The library's own singleton is configured here, so every caller shares this
            // configuration.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        } catch (Exception e) {
        }

        return imageLoader;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The requested width and height become the decode target for the library.
        com.nostra13.universalimageloader.core.assist.ImageSize mImageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(width, height);
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        // anything that is not http(s) is treated as a local file path
        String url = SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme) ? uri.toString() : Uri.fromFile(new File(path)).toString();
        getImageLoaderInstance(activity).displayImage(url, imageView, mImageSize);
    }

    /**
     * Does nothing; cached bitmaps stay in memory.
     */
    @Override
    public void clearMemoryCache() {

    }
}

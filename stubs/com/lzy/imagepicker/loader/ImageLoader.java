/*
 * Stand-in for the image picker library's (lzy ImagePicker fork; not served) image loading hook,
 * which the app implements with universal-image-loader.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

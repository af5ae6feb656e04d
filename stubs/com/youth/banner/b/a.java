/*
 * Stand-in for Banner 1.x ImageLoader (not served), under the obfuscated name the code uses: makes
 * each page's ImageView and shows an image in it.
 */
package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

public abstract class a {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

/*
 * Stand-in for the image picker library (a fork of lzy ImagePicker; not served): the settings the
 * image plug-in hands to its grid and browse screens.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * setShowCamera ignores its flag here; the library's ImagePicker keeps it to decide whether the
 * grid shows a camera tile.
 */
public class ImagePicker {
    private static ImagePicker instance;

    private ImageLoader imageLoader;

    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** The grid shows no camera tile; callers only ever turn it off. */
    public void setShowCamera(boolean showCamera) {
    }
}

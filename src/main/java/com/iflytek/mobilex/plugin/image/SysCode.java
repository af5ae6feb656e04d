package com.iflytek.mobilex.plugin.image;

import com.iflytek.mobilex.hybrid.constants.CrossConstants;

/**
 * Defaults of the image plug-in.
 */
public class SysCode {

    /**
     * Where photos and compressed pictures are written when config.xml sets no cc_image_dir. It
     * ends with "/", because file names are appended to it.
     */
    public static String DEFAULT_IMAGE_DIR = CrossConstants.SDCARD_DIR + "cross/img/";
}

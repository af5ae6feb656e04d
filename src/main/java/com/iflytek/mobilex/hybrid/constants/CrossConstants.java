/*
 * Constants shared by the hybrid layer; SDCARD_DIR is read from Environment once, when the class
 * is first loaded, and is never refreshed after that.
 */
package com.iflytek.mobilex.hybrid.constants;

import android.os.Environment;

public class CrossConstants {
    /**
     * Permission request for a page's geolocation.
     */
    public static final int REQUEST_PERMISSIONS_H5_LOCATION = 0x4801;

    /**
     * External storage root, ending with "/".
     */
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}

/*
 * Directory helper built on java.io.File.
 */
package com.iflytek.mobilex.utils;

import java.io.File;

public class FileUtils {

    /**
     * True when the directory exists afterwards.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // isDirectory is checked first, because mkdirs returns false when the directory already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}

/*
 * Stand-in for RxTools 1.x RxFileTool (not served): file deletion for the JS bridge.
 */
package com.vondear.rxtools;

import java.io.File;

public class RxFileTool {

    /**
     * Deletes the file at path; true when no file is there afterwards, so a second call reports
     * whether the first one left the path free.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }
}

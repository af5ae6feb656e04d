/*
 * Stand-in for RxTools 1.x RxFileTool (not served): file deletion for the JS bridge.
 */
package com.vondear.rxtools;

import java.io.File;

public class RxFileTool {

    /**
     * Deletes the file at path; true only if it existed and is gone now.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}

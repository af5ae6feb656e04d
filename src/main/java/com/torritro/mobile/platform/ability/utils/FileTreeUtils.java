/*
 * Static helpers that walk a directory tree: one deletes it bottom-up and the other sums the
 * lengths of its files.
 */
package com.torritro.mobile.platform.ability.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;

public final class FileTreeUtils
{
    public static boolean deleteRecursive(File file)
    {
        boolean result = false;

        if (file != null && file.isDirectory()) {
            String[] children = file.list();

            for (int i = 0; i < children.length; i++) {
                // Children go first because File.delete fails on a non-empty folder. The first
                // failed child ends the walk with false and leaves the remaining entries in place.
                boolean success = deleteRecursive(new File(file, children[i]));

                if (!success) {
                    return result;
                }
            }
        }

        result = file.delete();

        return result;
    }


    public static long getFolderSize(File file) {

        long size = 0;

        try {
            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++) {

                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception ex) {
            // For a plain file or an unreadable folder, listFiles returns null. The resulting
            // exception is logged, and the size gathered so far is returned, 0 at that level.
            ThrowableExtension.printStackTrace(ex);
        }

        return size;

    }
}

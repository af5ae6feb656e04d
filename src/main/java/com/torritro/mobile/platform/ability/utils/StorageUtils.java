/*
 * Static file helpers that report a file's readable size, map a content or file Uri to a
 * filesystem path, and check for or create files. Every method stands alone; the only shared value
 * is externalStoragePath.
 */
package com.torritro.mobile.platform.ability.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class StorageUtils
{
    /**
     * Read once at class load, so later changes to the storage root are not seen.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();


    /**
     * Returns 0 for a missing file. Otherwise it returns the stream's available() count, which for
     * a regular file is usually the bytes left to read.
     */
    public static long getAvailableSize(File path) throws IOException {
        if (!path.exists()) {
            return 0L;
        }

        // available() returns an int, so sizes beyond Integer.MAX_VALUE cannot be reported. The
        // stream is closed by try-with-resources, and a path that exists but cannot be opened,
        // such as a directory, throws.
        try (FileInputStream fs = new FileInputStream(path)) {
            return fs.available();
        }
    }


    public static String getPathFromUri(Context context, Uri uri) {

        // content URIs are resolved through the _data column. The result is null if the query
        // throws, the column is absent or the cursor is empty.
        if ("content".equalsIgnoreCase(uri.getScheme())) {

            // Only _data is requested, the column that holds the filesystem path for media content
            // URIs.
            String[] projection = {"_data"};
            String path = null;

            // try-with-resources accepts a null cursor; the next call then throws, and the catch
            // turns that into a null result.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {

                int column_index = cursor.getColumnIndexOrThrow("_data");

                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } catch (Exception ex) {}

            return path;

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // file URIs map straight to their path. Any other scheme yields null.
            return uri.getPath();
        }

        return null;
    }


    /**
     * Exceptions, such as from a null path, are swallowed and reported as false.
     */
    public static boolean fileExists(String filePath) {
        boolean fileExists = false;

        try {
            File file = new File(filePath);

            if (file.exists()) {
                fileExists = true;
            }

        } catch (Exception e) {}


        return fileExists;
    }

    
    /**
     * Missing parent directories are created first. Returns false if the file already existed or
     * an IOException occurred.
     */
    public static boolean createFile(String filePath) {
    	boolean isCreated = false;
    	File file = new File(filePath);

    	try {
    		if (file.exists() == false) {
    			// Parents are created first because createNewFile throws IOException when the
    			// directory is missing.
    			if (file.getParentFile().exists() == false) {
    				file.getParentFile().mkdirs();
    			}

    			file.createNewFile();
    			
                isCreated = true;
            }
    		 
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }

        return isCreated;
    }
}

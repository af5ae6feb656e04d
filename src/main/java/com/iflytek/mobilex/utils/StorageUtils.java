/*
 * Chooses the app's cache directory. It prefers external storage when that is mounted and write
 * permission is granted, and otherwise falls back to the internal cache. It also reports the
 * external storage root path.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * 检测是否授予写外部存储权限
     */
    private static boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取应用的缓存目录，  1 .sdcard存在 且有读写权限，返回sdcard存储路径,
     * 2.如果sdcard不存在，或没有读写权限，使用内部存储
     */
    public static File getOwnCacheDirectory(Context context) {
        File appCacheDir = null;
        // Both the mount state and the permission must pass. getExternalCacheDir may still return
        // null, which the next test catches.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = context.getExternalCacheDir();
        }
        // Falls back when the external directory is null, or is missing and cannot be created. An
        // existing directory is kept without testing whether it can be written.
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * 获取sdcard的绝对路径
     */
    public static String getAbsoluteSdcardPath() {
        File sdcardExtDir = Environment.getExternalStorageDirectory();
        return sdcardExtDir.getAbsolutePath();
    }

}

/*
 * When run, it serializes the constructor's object with Java serialization into the file at
 * SerializableUtils.appMoreCachefile, deleting any previous file first.
 */
package com.torritro.mobile.hft.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

final class MoreCacheWriter implements Runnable {
    final Serializable data;

    MoreCacheWriter(Serializable data) {
        this.data = data;
    }

    @Override
    public void run() {
        ObjectOutputStream objectOutputStream = null;
        try {
            File cacheFile = new File(SerializableUtils.appMoreCachefile);
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            // Missing parent folders are created, so the path must have a parent directory. A
            // failed mkdirs surfaces as the FileNotFoundException below.
            if (!cacheFile.getParentFile().exists()) {
                cacheFile.getParentFile().mkdirs();
            }
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
            objectOutputStream.writeObject(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes buffered bytes to disk even after a failed write. All I/O errors are
            // only printed, so run never signals failure.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

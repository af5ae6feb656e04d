/*
 * Three cache files, one per screen, sit under serializable/ in the app cache dir. Each setter
 * starts a new thread running the writer for its file and returns at once, so a get made straight
 * after may still see the old file or none. The getters read on the caller's thread.
 */
package com.torritro.mobile.hft.utils;

import com.torritro.mobile.hft.application.HApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

/** Object-stream caches that let the home, services and news screens show data offline. */
public class SerializableUtils {

    /**
     * These paths are built while the class loads, so HApplication.getInstances() must already
     * return the application at that point.
     */
    public static String appHomeCachefile = cacheFile("appHome");
    public static String appMoreCachefile = cacheFile("appMore");
    public static String appNewsCachefile = cacheFile("appNews");

    private static String cacheFile(String name) {
        return new File(HApplication.getInstances().getCacheDir(), "serializable/" + name).getAbsolutePath();
    }

    public static void setAppHomeCache(Serializable data) {
        new Thread(new HomeCacheWriter(data)).start();
    }

    public static void setAppMoreCache(Serializable data) {
        new Thread(new MoreCacheWriter(data)).start();
    }

    public static void setAppHomeNewsCache(Serializable data) {
        new Thread(new NewsCacheWriter(data)).start();
    }

    public static Serializable getAppHomeCache() {
        return read(appHomeCachefile);
    }

    public static Serializable getAppMoreCache() {
        return read(appMoreCachefile);
    }

    public static Serializable getHomeNewsCache() {
        return read(appNewsCachefile);
    }

    private static Serializable read(String path) {
        File file = new File(path);
        // The method returns null for a missing file and also for any read or class error below,
        // so callers must treat null as no cache.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

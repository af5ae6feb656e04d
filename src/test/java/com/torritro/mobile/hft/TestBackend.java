/*
 * Shared by the app tests. start makes a fresh temporary apk directory and runs a BackendServer on
 * port 8089 over it. await drives the main looper while polling for results that arrive there.
 */
package com.torritro.mobile.hft;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in where the app's URL settings point (port 8089). */
public final class TestBackend {

    /**
     * Replaced on every start, so it names the latest server's directory.
     */
    public static File apkDir;

    public static BackendServer start() throws Exception {
        apkDir = Files.createTempDirectory("apps").toFile();
        BackendServer server = new BackendServer(8089, apkDir);
        server.start();
        return server;
    }

    /** Runs the main looper until done holds (answers arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Ten-second limit; idling the looper between checks runs the posted callbacks that can
        // make the condition true.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

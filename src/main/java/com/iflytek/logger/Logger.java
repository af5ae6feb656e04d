/*
 * Every level method funnels into write. write makes sure the native library is loaded, optionally
 * prints to logcat on the caller's thread, then sends the line to UnicLogger either inline or on
 * one shared background thread. The LoggerConfig is read on each call, so init may swap it at any
 * time. Until init runs, a default config applies.
 */
package com.iflytek.logger;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static logging front end: writes every line through the native UnicLogger and, when the config
 * asks for it, mirrors it to android.util.Log.
 */
public class Logger {

    private static LoggerConfig config = new LoggerConfig();
    /**
     * Created on the first asynchronous write and never shut down here. A single thread keeps
     * lines in call order.
     */
    private static ExecutorService writer;

    public static void init(LoggerConfig loggerConfig) {
        config = loggerConfig;
        config.apply();
    }

    static void ensureInitialized() {
        LogInitializer.init();
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        // The stack trace is appended to the message, so the native output receives it as text.
        write(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void logException(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void crash(String tag, String text) {
        write(Log.ERROR, tag, text);
    }

    private static void write(final int priority, final String tag, final String msg) {
        ensureInitialized();
        if (config.consoleOutput) {
            // String.valueOf turns a null message into the text null.
            Log.println(priority, tag, String.valueOf(msg));
        }
        Runnable line = new Runnable() {
            @Override
            public void run() {
                switch (priority) {
                    case Log.DEBUG:
                        UnicLogger.d(tag, msg);
                        break;
                    case Log.INFO:
                        UnicLogger.i(tag, msg);
                        break;
                    case Log.WARN:
                        UnicLogger.w(tag, msg);
                        break;
                    // ERROR, and any other priority such as VERBOSE, is written at the error
                    // level.
                    default:
                        UnicLogger.e(tag, msg);
                }
            }
        };
        if (config.asyncWrite) {
            // Created lazily under the class lock, so the first writes of two threads make only
            // one executor.
            synchronized (Logger.class) {
                if (writer == null) {
                    writer = Executors.newSingleThreadExecutor();
                }
            }
            writer.execute(line);
        } else {
            line.run();
        }
    }
}

/*
 * Native bindings for log level, write type, destination and per-level output; each call needs the
 * native library already loaded.
 */
package com.iflytek.logger;

public class UnicLogger {

    static native void setLogLevel(int level);

    static native void setLogWriteType(int writeType);

    static native void setLogDestPath(String path);

    static native void d(String tag, String text);

    static native void i(String tag, String text);

    static native void w(String tag, String text);

    static native void e(String tag, String text);
}

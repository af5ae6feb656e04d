/*
 * Stand-in for the desugar runtime's ThrowableExtension, which the Android build tools put into
 * desugared code and which is not a library of its own. Only the called statics.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

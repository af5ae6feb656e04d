/*
 * Stand-in for the desugar runtime's ThrowableExtension (never published): the static the code
 * calls, printing the throwable's stack trace as Throwable.printStackTrace does.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

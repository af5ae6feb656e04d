// Stand-in for the desugar runtime's ThrowableExtension (a build artifact of Android's desugarer):
// only the static the code calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

/*
 * A single-method contract; what counts as dealt with is up to each implementation.
 */
package com.iflytek.logger;

/**
 * Handles an uncaught exception; returns true when it has dealt with it.
 */
public interface CrashHandler {

    boolean handleException(Throwable ex);
}

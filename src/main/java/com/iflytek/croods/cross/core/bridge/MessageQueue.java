/*
 * Collects callback scripts built from plugin results and hands them to a JsHandler, which drains
 * them all at once through popScript. Producers call addPluginResult; setPaused(false) calls the
 * handler again when scripts piled up in the meantime. The script list and the paused flag share
 * this object's lock.
 */
package com.iflytek.croods.cross.core.bridge;

import com.iflytek.mobilex.hybrid.PluginResult;

import java.util.LinkedList;

/**
 * Callback scripts waiting to run in the page. Results may arrive on any thread; while a page's
 * call is being dispatched the queue is paused and its scripts run when the call returns.
 */
public class MessageQueue {
    private final LinkedList<String> scripts = new LinkedList<String>();

    private final JsHandler handler;

    private boolean paused;

    public MessageQueue(JsHandler handler) {
        this.handler = handler;
    }

    public void addPluginResult(PluginResult result, String callbackId) {
        CallbackScriptBuilder builder = new CallbackScriptBuilder(result, callbackId);
        synchronized (this) {
            scripts.add(builder.buildScript() + builder.getEndScript());
        }
        // Called outside the lock, whether or not the queue is paused, so the handler may call
        // popScript or isPaused back without contending with the producer's own lock.
        handler.execute(this);
    }

    /**
     * All waiting scripts as one, or null when none waits.
     */
    public synchronized String popScript() {
        if (scripts.isEmpty()) {
            return null;
        }
        StringBuilder all = new StringBuilder();
        while (!scripts.isEmpty()) {
            all.append(scripts.removeFirst());
        }
        return all.toString();
    }

    public void setPaused(boolean paused) {
        boolean flush;
        synchronized (this) {
            this.paused = paused;
            // Only unpausing while scripts wait triggers a flush. The decision is taken under the
            // lock and acted on after the lock is released.
            flush = !paused && !scripts.isEmpty();
        }
        if (flush) {
            handler.execute(this);
        }
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /**
     * Waiting scripts are dropped unsent, and the handler is not called.
     */
    public synchronized void reset() {
        scripts.clear();
        paused = false;
    }
}

/*
 * A ResponseCallback that ignores the reply, for messages that need no answer; the dispatcher
 * reference is unused.
 */
package com.torritro.mobile.platform.ability.jsbridge;

/**
 * NoOp回调
 */
class NoOpCallback implements ResponseCallback {

    final MessageDispatcher owner;

    NoOpCallback(MessageDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {

    }
}

/*
 * Runs the callback for every emitted value; the value is only cast to Long. The callback must be
 * non-null, because it runs without a check.
 */
package com.torritro.mobile.hft.ui.activity.base;

import io.reactivex.functions.Consumer;

class RunAfterDelayConsumer implements Consumer {
    final BaseActivity host;
    final Runnable callback;

    RunAfterDelayConsumer(BaseActivity host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) throws Exception {
        onTimerTick((Long) value);
    }

    public void onTimerTick(Long aLong) throws Exception {
        callback.run();
    }
}

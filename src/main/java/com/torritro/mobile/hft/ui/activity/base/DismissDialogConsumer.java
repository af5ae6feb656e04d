/*
 * Dismisses the host BaseActivity's dialog as read at tick time, then runs the callback when it is
 * non-null. accept requires each emitted value to be a Long.
 */
package com.torritro.mobile.hft.ui.activity.base;

import io.reactivex.functions.Consumer;

class DismissDialogConsumer implements Consumer {
    final BaseActivity host;
    final Runnable callback;

    DismissDialogConsumer(BaseActivity host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) throws Exception {
        onTimerTick((Long) value);
    }

    public void onTimerTick(Long aLong) throws Exception {
        host.dialog.dismiss();
        if (callback != null) {
            callback.run();
        }
    }
}

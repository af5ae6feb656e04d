/*
 * Logs the message of an error delivered through an RxJava Consumer to the Android error log under
 * the tag "tag".
 */
package com.torritro.mobile.hft.ui.fragment;

import android.util.Log;

import io.reactivex.functions.Consumer;

class MineErrorConsumer implements Consumer {


    final MineFragment fragment;

    MineErrorConsumer(MineFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        logError((Throwable) throwable);
    }

    public void logError(Throwable throwable) throws Exception {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.e("tag", String.valueOf(throwable.getMessage()));
    }
}

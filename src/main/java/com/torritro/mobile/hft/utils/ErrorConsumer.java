/*
 * Adapts an untyped RxJava Consumer by casting each item to Throwable for handleError.
 */
package com.torritro.mobile.hft.utils;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    @Override
    public void accept(Object obj) throws Exception {
        handleError((Throwable) obj);
    }

    public void handleError(Throwable throwable) throws Exception {
    }
}

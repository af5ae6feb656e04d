/*
 * Adapts an untyped RxJava Consumer by casting each item to BaseModel for handleModel; any other
 * item type throws ClassCastException.
 */
package com.torritro.mobile.hft.utils;

import com.torritro.mobile.hft.data.entity.BaseModel;

import io.reactivex.functions.Consumer;

final class SuccessConsumer implements Consumer {

    @Override
    public void accept(Object obj) throws Exception {
        handleModel((BaseModel) obj);
    }

    public void handleModel(BaseModel<String> model) throws Exception {

    }
}

/*
 * Observable source that reads the serialized home cache written by HomePresenter.loadHomeData and
 * emits it once as a list. HomePresenter.loadCachedHome delivers that list to HomeDataConsumer.
 */
package com.torritro.mobile.hft.presenter;

import com.torritro.mobile.hft.utils.SerializableUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class HomeCacheSource implements ObservableOnSubscribe<ArrayList> {

    final HomePresenter presenter;

    HomeCacheSource(HomePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList> emitter) throws Exception {

        Serializable homeCache = SerializableUtils.getAppHomeCache();

        // A fresh list is always emitted, empty when no cache exists, so the consumer takes its
        // empty path instead of receiving null.
        ArrayList dataList = new ArrayList<>();

        if (homeCache!=null) {

            // The cached object must be a List. Any other type throws ClassCastException, which
            // the Observable reports as an error.
            dataList.addAll((List) homeCache);
        }

        emitter.onNext(dataList);

    }

}

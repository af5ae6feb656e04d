/*
 * Observable source that reads the serialized news cache and emits it once as a list, empty when
 * nothing is cached, for a consumer such as NewsCacheConsumer.
 */
package com.torritro.mobile.hft.presenter;

import com.torritro.mobile.hft.utils.SerializableUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class NewsCacheSource implements ObservableOnSubscribe<ArrayList> {

    final NewsPresenter presenter;

    NewsCacheSource(NewsPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList> emitter) throws Exception {

        Serializable newsCache = SerializableUtils.getHomeNewsCache();

        ArrayList dataList = new ArrayList<>();

        if (newsCache!=null) {

            // The cache must be a List; any other type throws ClassCastException, which the
            // Observable reports as an error.
            dataList.addAll((List) newsCache);
        }

        emitter.onNext(dataList);
    }
}

/*
 * Loads the service list saved by SerializableUtils.getAppMoreCache and emits it as one ArrayList
 * to each subscriber; ServicePresenter runs it off the main thread.
 */
package com.torritro.mobile.hft.presenter;

import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.utils.SerializableUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class CachedServicesSource implements ObservableOnSubscribe<ArrayList<Service>> {
    final ServicePresenter presenter;
    CachedServicesSource(ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<Service>> e) throws Exception {
        // 从缓存中将数据load出来
        Object obj = SerializableUtils.getAppMoreCache();
        ArrayList<Service> list = new ArrayList<>();
        // A missing cache still emits an empty list, which ServiceListConsumer turns into a
        // dialog.
        if (obj != null) {
            list.addAll((List<Service>) obj);
        }
        e.onNext(list);
    }
}

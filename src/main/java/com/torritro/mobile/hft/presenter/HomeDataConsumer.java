/*
 * Receives the cached home list on the main thread and shows it, or asks the view to create its
 * dialog when the cache is empty.
 */
package com.torritro.mobile.hft.presenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class HomeDataConsumer implements Consumer{

    final HomePresenter presenter;

    HomeDataConsumer(HomePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) throws Exception {

        // Consumer is raw, so the value is cast; HomeCacheSource always emits an ArrayList.
        showHomeData((ArrayList) value);
    }

    public void showHomeData(ArrayList value) throws Exception {

        if(value.size() > 0) {

            presenter.mvpView.get().showNewsCache(value);
        }else {

            presenter.mvpView.get().createDialog();
        }

    }
}

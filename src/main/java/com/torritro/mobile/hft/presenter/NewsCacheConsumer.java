/*
 * Shows the cached news list when it holds anything; otherwise tells the view that no news cache
 * is available.
 */
package com.torritro.mobile.hft.presenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class NewsCacheConsumer implements Consumer<ArrayList> {

    final NewsPresenter presenter;

    NewsCacheConsumer(NewsPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void accept(ArrayList value) throws Exception {

        showNewsCache(value);
    }

    public void showNewsCache(ArrayList value) throws Exception {

        if(value.size() > 0) {

            presenter.mvpView.get().getNewsCacheSuccess(value);
        }else {

            presenter.mvpView.get().getNewsCacheFailed();
        }

    }
}

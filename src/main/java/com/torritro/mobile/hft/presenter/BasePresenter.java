/*
 * Base for presenters. Each one holds a weak reference to its view, its own main-API client, and
 * the subscriptions it has started. Requests run on the IO scheduler, results are delivered on the
 * main thread, and errors go to ErrorHandler. detachView cancels everything still pending, so no
 * answer reaches a closed page.
 */
package com.torritro.mobile.hft.presenter;

import com.torritro.mobile.hft.data.session.ErrorHandler;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.net.ApiStores;
import com.torritro.mobile.hft.ui.view.BaseView;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V extends BaseView> {

    /**
     * Held weakly so a pending request does not keep a closed page in memory.
     */
    protected WeakReference<V> mvpView;
    /**
     * Each presenter builds its own client through ApiClient, because ApiClient caches nothing.
     */
    protected ApiStores apiStores = ApiClient.createMainApi();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mvpView = new WeakReference<>(view);
    }

    public V getView() {
        return mvpView != null ? mvpView.get() : null;
    }

    public void detachView() {
        // clear disposes the pending requests but leaves the container usable, so the presenter
        // can be attached again and start new requests.
        compositeDisposable.clear();
        if (mvpView != null) {
            mvpView.clear();
        }
    }

    /** Runs the request off the main thread and hands its answer, or its error, to the view on it. */
    public void addSubscription(Observable observable, Consumer onNext) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, e -> ErrorHandler.handle((Throwable) e, getView())));
    }
}

/*
 * Renders, on the main thread, the service list that CachedServicesSource emits for
 * ServicePresenter.
 */
package com.torritro.mobile.hft.presenter;

import com.torritro.mobile.hft.data.entity.Service;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class ServiceListConsumer implements Consumer<ArrayList<Service>> {

    final ServicePresenter presenter;
    ServiceListConsumer(ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ArrayList<Service> services) throws Exception {
        // 渲染view的动作。
        if (services.size() > 0) {
            presenter.mvpView.get().showRecommendServices(services);
        } else {
            // An empty list, as emitted when nothing is cached, opens a dialog instead of showing
            // recommendations.
            presenter.mvpView.get().createDialog();
        }
    }
}

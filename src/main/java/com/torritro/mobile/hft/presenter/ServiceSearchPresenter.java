/*
 * Drives service search. searchApps turns a keyword search into a list of Service.Second shown on
 * the view, and loadTipKeywords fetches the suggested keywords shown as tags. Both go through
 * BasePresenter.addSubscription, so answers arrive on the main thread and failures reach
 * ErrorHandler, which also closes the progress bar.
 */
package com.torritro.mobile.hft.presenter;

import com.alibaba.fastjson.JSONArray;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.ui.view.SecondServiceView;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchPresenter extends BasePresenter<SecondServiceView> {
    public ServiceSearchPresenter(SecondServiceView mvpView) {
        // Attaching here means the view is set as soon as the presenter exists, before any request
        // is made.
        attachView(mvpView);
    }

    /**
     * Shows the matches, or the server's desc text when nothing was parsed. That includes the case
     * where data is null.
     */
    public void searchApps(String keyword, String USER_AGENT) {
        // The bar is closed on success inside the callback, and on failure by ErrorHandler.
        mvpView.get().showProgressBar();
        addSubscription(apiStores.getKeyword(keyword, USER_AGENT, "apk"),
                o -> {
                    mvpView.get().closeProgressBar();
                    BaseModel newModel = (BaseModel) o;
                    List<Service.Second> searchs = new ArrayList<Service.Second>();
                    // When data is present it must be a JSON array of Service.Second items.
                    if (newModel.getData() != null) {
                        // The array is written back to text and parsed again, so that fastjson
                        // builds typed Service.Second objects from the untyped data.
                        searchs.addAll(JSONArray.parseArray(((JSONArray) newModel.getData()).toJSONString(), Service.Second.class));
                    }
                    if (searchs.size() > 0) {
                        mvpView.get().showSecondServices(searchs);
                    }else{
                        mvpView.get().showMessage(newModel.getDesc());
                    }
                });
    }

    /**
     * This runs without a progress bar.
     */
    public void loadTipKeywords() {

        addSubscription(apiStores.getTipKey("apk"),
                o -> {
                    BaseModel newModel = (BaseModel) o;
                    List<String> tipKeywords = new ArrayList<String>();
                    // A non-zero code leaves the list empty, so showTags receives an empty list
                    // rather than null.
                    if (newModel.getCode() == 0) {
                        // A code of 0 requires data to be a JSON array of strings; the same text
                        // round trip as in searchApps gives the entries their type.
                        tipKeywords = JSONArray.parseArray(((JSONArray) newModel.getData()).toJSONString(), String.class);
                    }
                    mvpView.get().showTags(tipKeywords);

                });


    }
}

/*
 * Backs the service screen: saveServices posts the user's service data and reports success or the
 * server's message, loadServices fetches services grouped by category and flattens them into one
 * list for ServiceView, and loadCachedServices replays the cached list through
 * CachedServicesSource and ServiceListConsumer. extractTitles turns a loaded list into its titles
 * in the same order.
 */
package com.torritro.mobile.hft.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.ui.view.ServiceView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter extends BasePresenter<ServiceView> {
    public ServicePresenter(ServiceView mvpView) {
        attachView(mvpView);
    }

    public void saveServices(String userId, String dataInfo) {
        addSubscription(apiStores.saveServiceList(userId, dataInfo),
                o -> {
                    BaseModel basemodel = (BaseModel) o;
                    // Code 0 means success; any other code shows the server's desc as a notice.
                    if (basemodel.getCode()==0){
                        mvpView.get().showSaveSuccess(basemodel.getDesc());
                    }else{
                        mvpView.get().showNotice(basemodel.getDesc());
                    }
                });
    }

    public void loadCachedServices() {
        // The cache read runs on an I/O thread and the result is rendered on the main thread.
        Observable.create(new CachedServicesSource(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServiceListConsumer(this));
    }

    public void loadServices(String userId) {
        mvpView.get().showProgressBar();
        addSubscription(apiStores.getAllServicewithCategory(userId, "apk"),
                o -> {
                    BaseModel newModel = (BaseModel) o;
                    // On a non-zero code the progress bar is closed before the notice, and nothing
                    // is parsed.
                    if (newModel.getCode() != 0) {
                        mvpView.get().closeProgressBar();
                        mvpView.get().showNotice(newModel.getDesc());
                        return;
                    }
                    ArrayList<Service> service = new ArrayList<Service>();
                    // Only the first element of hotList and of personalList is used. hotList must
                    // exist; either list may be empty, and personalList may be absent.
                    Service hot = ((JSONObject) newModel.getData()).getJSONArray("hotList").isEmpty() ? null : JSONObject.parseObject(((JSONObject) newModel.getData()).getJSONArray("hotList").getJSONObject(0).toString(), Service.class);
                    Service personal = null;
                    // The last check skips a JSON null stored as the first element.
                    if (((JSONObject) newModel.getData()).getJSONArray("personalList") != null &&
                            !((JSONObject) newModel.getData()).getJSONArray("personalList").isEmpty() &&
                            ((JSONObject) newModel.getData()).getJSONArray("personalList").getJSONObject(0) != null) {
                        personal = JSONObject.parseObject(((JSONObject) newModel.getData()).getJSONArray("personalList").getJSONObject(0).toString(), Service.class);
                    }
                    // categoryList must be present, since toString is called on it directly.
                    List<Service> typeNames = JSONArray.parseArray(((JSONObject) newModel.getData()).getJSONArray("categoryList").toString(), Service.class);
                    // Order is hot, then personal, then categories: one hot item, no personalList
                    // and four categories give five entries with hot first.
                    if (hot != null)
                        service.add(hot);
                    if (personal != null)
                        service.add(personal);
                    if (typeNames != null && typeNames.size() > 0) {
                        service.addAll(typeNames);
                    }

                    mvpView.get().closeProgressBar();
                    mvpView.get().showServices(service);
                });


    }

    /**
     * 将获取到的services中的title提取出来
     */
    public void extractTitles(List<Service> mAllServices, List<String> mTitles) {

        // A null mTitles leaves nothing to fill; otherwise it is cleared and refilled in the order
        // of mAllServices, which must then be non-null.
        if (mTitles != null) {
            mTitles.clear();
            for (Service allService : mAllServices) {
                mTitles.add(allService.getTitle());
            }
        }
    }
}

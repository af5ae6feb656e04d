/*
 * Presenter for search on an AppView. searchApps turns matching services into a map from app name
 * to AppInfo, and loadTipKeywords fetches suggested keywords. recordVisit reports a visit with
 * user, device and app ids. A non-zero response code gives the view an empty map or list rather
 * than an error.
 */
package com.torritro.mobile.hft.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.ui.view.AppView;
import com.vondear.rxtool.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */

public class SearchPresenter extends BasePresenter<AppView> {

    public SearchPresenter(AppView view) {

        attachView(view);
    }

    public void searchApps(String keyword) {


        addSubscription(apiStores.getKeyword("0", keyword,"apk"), o -> {

            // The progress bar closes before the code is checked, so it also closes when the
            // search fails.
            mvpView.get().closeProgressBar();
            BaseModel model = (BaseModel) o;
            Map<String,AppInfo> dataList = new HashMap<>();

            if(model.getCode()==0){

                List<Service.Second> services = JSONArray.parseArray(((JSONArray) model.getData()).toJSONString(), Service.Second.class);

                if (services != null || services.size()!=0) {

                    for(Service.Second service:services){

                        AppInfo appInfo = service.getAppInfo();

                        String appName = appInfo.getAppName();

                        appInfo.getAppLink();

                        // Each AppInfo takes its service's third-level list so the view can show
                        // it with the app.
                        appInfo.setThirdList(service.getThirdList());

                        // Entries are keyed by app name, so when two apps share a name only the
                        // later one stays. The HashMap does not keep server order.
                        dataList.put(appName,appInfo);

                    }
                }
            }
            mvpView.get().showApps(dataList);
        });
    }

    public void loadTipKeywords() {

        addSubscription(apiStores.getTipKey("apk"), o -> {

            BaseModel model = (BaseModel) o;
            int code = model.getCode();
             List<String> appsName = new ArrayList<>();
            if (code == 0) {
                appsName =  JSONArray.parseArray(((JSONArray) model.getData()).toJSONString(),String.class);
            }
           // A failed request still reaches the view, as an empty list.
           mvpView.get().showAppNames(appsName);
        });
    }

    public void recordVisit(Context context,String id,String appId){
        Map<String,String> data = new HashMap<>();
        // userId is sent only for a non-empty id, so an anonymous visit carries just deviceId and
        // appId.
        if(!TextUtils.isEmpty(id)){
            data.put("userId",id);
        }
        String deviceId = h.a(context);
        data.put("deviceId",deviceId);
        data.put("appId",appId);
        // The response is ignored; the call only reports the visit.
        addSubscription(apiStores.visitHFT(data), o -> {});
    }
}

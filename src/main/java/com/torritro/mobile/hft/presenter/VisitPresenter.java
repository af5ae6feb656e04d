/*
 * Reports visits to the server without returning anything to a view. Each method builds a map with
 * an optional userId, a deviceId taken from h.a and, in recordVisitWithApp, an appId. It then
 * sends the map and ignores the response.
 */
package com.torritro.mobile.hft.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torritro.mobile.hft.ui.view.EmptyView;
import com.vondear.rxtool.h;

import java.util.HashMap;
import java.util.Map;

public class VisitPresenter extends BasePresenter<EmptyView> {

    public void recordVisit(Context context,String id){
        Map<String,String> data = new HashMap<>();
        // An empty or null id leaves userId out of the request entirely.
        if(!TextUtils.isEmpty(id)){
            data.put("userId",id);
        }
        String deviceId = h.a(context);
        data.put("deviceId",deviceId);
        addSubscription(apiStores.visitHFT(data), o -> {});
    }

    public void recordVisitWithApp(Context context,String id,String appId){
        Map<String,String> data = new HashMap<>();
        if(!TextUtils.isEmpty(id)){
            data.put("userId",id);
        }
        String deviceId = h.a(context);
        data.put("deviceId",deviceId);
        // The only difference from recordVisit is this appId entry.
        data.put("appId",appId);
        addSubscription(apiStores.visitHFT(data), o -> {});
    }
}

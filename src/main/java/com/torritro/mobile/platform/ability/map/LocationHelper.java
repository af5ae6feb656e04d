/*
 * Wraps a single AMap location client that fetches one high-accuracy location with its address and
 * reports it as JSON to whichever callbacks are set. A getInstance overload creates the shared
 * instance and client on its first call and stores its callback. startLocation then starts the
 * client, and onLocationChanged turns the result or the error into {"data": ...} and sends it to
 * the bridge callback and to the generic callback, each when present.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torritro.mobile.platform.ability.callbacks.GenericCallback;
import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * Description : 定位工具类。
 */
public final class LocationHelper implements AMapLocationListener {
    /**
     * Static so that startLocation can reach the client without an instance; both stay null until
     * the first getInstance call.
     */
    public static AMapLocationClientOption clientOption = null;
    public static AMapLocationClient locationClient;

    /**
     * Replaced on every getInstance call but read only by initLocation, so the client stays bound
     * to the context of the first call.
     */
    private static Context appContext;

    private GenericCallback<JSONObject> resultCallback;

    private static LocationHelper instance;

    private ResponseCallback jsCallback;

    private LocationHelper() {
    }

    /**
     * 获取实例。
     * @param context 上下文
     * @param callback 回调
     * @return 定位工具实例
     */
    public static synchronized LocationHelper getInstance(Context context, GenericCallback<JSONObject> callback) {
        // Each overload sets only its own callback, so a callback set earlier through the other
        // overload stays and is also notified.
        appContext = context;
        if (instance == null) {
            instance = new LocationHelper();
            // Runs only when the instance is first created; instance has to be assigned before
            // this call because initLocation registers it as the listener.
            initLocation();
        }
        instance.resultCallback = callback;
        return instance;
    }

    /**
     * 获取实例。
     * @param context 上下文
     * @param callback 回调
     * @return 定位工具实例
     */
    public static synchronized LocationHelper getInstance(Context context, ResponseCallback callback) {
        appContext = context;
        if (instance == null) {
            instance = new LocationHelper();
            initLocation();
        }
        instance.jsCallback = callback;
        return instance;
    }

    /**
     * 开始定位。
     */
    public static void startLocation() {
        // locationClient is null until a getInstance call creates it, so this must come after one.
        locationClient.startLocation();
    }

    private static void initLocation() {
        locationClient = new AMapLocationClient(appContext);
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(instance);
        // One-shot mode with address lookup: each start asks for a single fix, and the address
        // fields read below are requested.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocation(true);
        clientOption.setNeedAddress(true);
        locationClient.setLocationOption(clientOption);
    }

    /**
     * 定位发生改变。
     * @param amapLocation 地图定位
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means success; the result becomes {"data": {...}} holding
            // coordinates, address and region fields, with no code field.
            if (amapLocation.getErrorCode() == 0) {
                JSONObject json = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("latitude", amapLocation.getLatitude());
                data.put("longitude", amapLocation.getLongitude());
                data.put("address", amapLocation.getAddress());
                data.put("province", amapLocation.getProvince());
                data.put("city", amapLocation.getCity());
                data.put("district", amapLocation.getDistrict());
                data.put("street", amapLocation.getStreet());
                data.put("cityCode", amapLocation.getCityCode());
                data.put("adCode", amapLocation.getAdCode());
                json.put("data", data);
                if (jsCallback != null) {
                    jsCallback.onResponse(json.toJSONString());
                }
                if (resultCallback != null) {
                    resultCallback.onReceive(json);
                }
                // Only the success path stops the client here, after both callbacks have been
                // given the result.
                locationClient.stopLocation();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("location Error, ErrCode:")
                    .append(amapLocation.getErrorCode())
                    .append(", errInfo:")
                    .append(amapLocation.getErrorInfo());
                // The caller is told of the failure: {"data": {"code": "1", "msg": error text}}.
                JSONObject json = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("code", "1");
                data.put("msg", sb.toString());
                json.put("data", data);
                if (jsCallback != null) {
                    jsCallback.onResponse(json.toJSONString());
                }
                if (resultCallback != null) {
                    resultCallback.onReceive(json);
                }
            }
        }
    }
}

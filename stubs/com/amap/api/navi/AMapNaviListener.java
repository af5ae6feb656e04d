/*
 * Stand-in for AMap navigation SDK's AMapNaviListener, with the events the stand-in AMapNavi sends.
 */
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int naviType);
}

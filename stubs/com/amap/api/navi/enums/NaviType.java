/*
 * Stand-in for AMap navigation SDK's NaviType: the kind of guidance AMapNavi.startNavi starts.
 */
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}

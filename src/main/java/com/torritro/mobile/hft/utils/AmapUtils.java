/*
 * Starts continuous high-accuracy location updates with the AMap location SDK, and every fix is
 * reported to one shared LocationListener instance. The client, the options and the context sit in
 * static fields, and each call to startLocation overwrites them.
 */
package com.torritro.mobile.hft.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

//lbs定位工具类
public class AmapUtils {

    /**
     * Holds the context passed to the most recent startLocation call.
     */
    public static Context cx;

    //定位客户端
    public static AMapLocationClient mlocationClient;

    public static AMapLocationClientOption mLocationOption = null;

    /**
     * 声明定位回调监听器
     */
    public static AMapLocationListener listener = new LocationListener();


    /**
     * Configure the options before setLocationOption, and set both the options and the listener
     * before startLocation. The 2000 ms interval asks for a new fix about every two seconds.
     */
    public static void startLocation(Context context) {
        cx = context;
        //初始化定位
        mlocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(listener);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }
}

/*
 * Converts between dp and px and reports screen size and status-bar height. Each method passes its
 * arguments straight to DisplayUtil and returns that result.
 */
package com.iflytek.mobilex.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.iflytek.croods.util.DisplayUtil;

/**
 * 屏幕工具集
 */
@Deprecated
public class ScreenUtils {


    public static float dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    public static float pxToDp(Context context, float px) {
        return DisplayUtil.pxToDp(context, px);
    }

    /**
     * Despite the Int in the name, this returns a float: the rounded value from DisplayUtil,
     * widened.
     */
    public static float dpToPxInt(Context context, float dp) {
        return DisplayUtil.dpToPxRounded(context, dp);
    }

    /**
     * Also returns a float. The rounding is whatever pxToDpRounded applies.
     */
    public static float pxToDpCeilInt(Context context, float px) {
        return DisplayUtil.pxToDpRounded(context, px);
    }

    /**
     * 获取屏幕宽高
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int[] getScreenSize(Context context) {
        return DisplayUtil.getScreenSize(context);
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }

}

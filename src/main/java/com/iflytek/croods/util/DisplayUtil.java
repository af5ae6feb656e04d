/*
 * Converts between dp and pixels using the display density of the context's resources, and reads
 * the screen size and status bar height. The rounded variants add 0.5 to the float result and
 * cast, so 10.4 px becomes 10 and 10.6 becomes 11, and a null context's -1 becomes (int)(-0.5) =
 * 0. getScreenSize tries getRealMetrics, called directly or by reflection, and falls back to
 * getMetrics.
 */
package com.iflytek.croods.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.mobilex.utils.AndroidVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <b> UI界面尺寸与屏幕像素之间进行转换的工具类。 </b>
 */
public class DisplayUtil {

        /**
         * 将dp转为px
         *
         * @param context Context对象
         * @param dp      dp值
         * @return dp值对应的像素值，context为null时返回-1
         */
        public static float dpToPx(Context context, float dp) {
            if (null == context) {
                return -1;
            }

            Resources res = context.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            // px = dp * density
            return dp * metrics.density;
        }

        /**
         * 将px转为dp
         *
         * @param context Context对象
         * @param px      px值
         * @return px值对应的dp值，context为null时返回-1
         */
        public static float pxToDp(Context context, float px) {
            if (null == context) {
                return -1;
            }

            Resources res = context.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            // Example: 45 px at density 1.5 gives 30.0 dp.
            return px / metrics.density;
        }

        /**
         * 将dp转为px（四舍五入）
         *
         * @param context Context对象
         * @param dp      dp值
         * @return 距离dp值最近的像素值
         */
        public static int dpToPxRounded(Context context, float dp) {
            // 加0.5后取整
            return (int) (dpToPx(context, dp) + 0.5f);
        }

        /**
         * 将px转为dp（四舍五入）
         *
         * @param context Context对象
         * @param px      px值
         * @return 距离px值最近的dp值
         */
        public static int pxToDpRounded(Context context, float px) {
            // 加0.5后取整
            return (int) (pxToDp(context, px) + 0.5f);
        }

        /**
         * 获得屏幕尺寸大小
         *
         * @param context Context对象
         * @return 宽/高信息数组，int[0] 屏幕宽度，int[1] 屏幕高度
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public static int[] getScreenSize(Context context) {
            // A null context throws NullPointerException here, unlike the dp conversions, which
            // return -1.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            int[] sizes = new int[2];

            DisplayMetrics dm = new DisplayMetrics();
            // From API 17, getRealMetrics gives the full display size without subtracting system
            // decorations.
            if (AndroidVersion.isJellyBeanMr1OrHigher()) {
                display.getRealMetrics(dm);
            } else {
                Class<?> c = null;
                try {
                    // 低版本通过反射获取真实尺寸
                    c = Class.forName("android.view.Display");
                    // Below API 17 the method is looked up by name; if the lookup or call fails,
                    // the catch block fills the metrics from getMetrics instead.
                    Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                    method.invoke(display, dm);
                } catch (Exception e) {
                    // 反射失败时退回到getMetrics
                    display.getMetrics(dm);
                }

            }

            // The values follow the current orientation, so width and height swap when the screen
            // rotates.
            sizes[0] = dm.widthPixels;
            sizes[1] = dm.heightPixels;

            return sizes;
        }

        /**
         * 获得系统状态栏高度
         *
         * @param context Context对象
         * @return 系统状态栏高度，获取失败时返回0
         */
        public static int getStatusBarHeight(Context context) {
            Class<?> c = null;

            Object obj = null;
            Field field = null;
            int x = 0, statusBarHeight = 0;

            try {
                // Reads the status_bar_height id from the platform's internal R$dimen class. Any
                // failure along the way is printed and leaves the result at 0.
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                field = c.getField("status_bar_height");
                // The field holds an int resource id, parsed back from its string form.
                x = Integer.parseInt(field.get(obj).toString());
                // getDimensionPixelSize turns the dimension into whole pixels for the current
                // density.
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return statusBarHeight;
        }

}

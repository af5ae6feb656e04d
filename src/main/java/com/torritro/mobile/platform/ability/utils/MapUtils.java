/*
 * Formats route durations and distances as Chinese text and picks a turn icon for a step's action
 * string.
 */
package com.torritro.mobile.platform.ability.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.torritro.mobile.platform.ability.R;

/**
 * Description : 路线规划的时间、距离和转向图标。
 */
public final class MapUtils {

    /**
     * 秒数转为"1小时5分钟"、"12分钟"或"40秒"。
     */
    public static String formatDuration(int seconds) {
        if (seconds >= 3600) {
            // Leftover seconds are dropped: 3900 gives 3900/3600=1 hour and 300/60=5 minutes, and
            // 7230 gives "2小时0分钟".
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * 米数转为"3.2公里"或"800米"。
     */
    public static String formatDistance(int meters) {
        if (meters >= 1000) {
            // 3249 meters prints as 3.2公里, one decimal in the default locale.
            return String.format("%.1f公里", meters / 1000f);
        }
        return meters + "米";
    }

    /**
     * 高德路段的转向动作对应的图标。
     */
    public static int getActionIcon(String action) {
        if (action == null) {
            return R.drawable.dir_straight;
        }
        // Order matters: a U-turn or roundabout action that also contains 左 or 右 gets its own icon
        // rather than the left or right one.
        if (action.contains("调头")) {
            return R.drawable.dir_uturn;
        }
        if (action.contains("环岛")) {
            return R.drawable.dir_roundabout;
        }
        if (action.contains("途经点")) {
            return R.drawable.dir_waypoint;
        }
        if (action.contains("左")) {
            return R.drawable.dir_left;
        }
        if (action.contains("右")) {
            return R.drawable.dir_right;
        }
        return R.drawable.dir_straight;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return CoordinateUtils.toLatLng(point);
    }
}

/*
 * Stand-in for AMap navigation SDK's AMapNavi (route planning and guidance; no navigation engine,
 * GPS or route server here). Routes are computed from the points given: a drive gets two
 * candidates, north/south first then east/west ("推荐") and the other way round ("备选"), through
 * its way points; a walk or ride gets one. Lengths come from the coordinates and times from a speed
 * per mode (drive 40 km/h, ride 15 km/h, walk 4.3 km/h). The listeners hear of the route ids on the
 * main thread, or of error 3 (no start) or 6 (no end). startNavi announces the start of guidance on
 * the selected route; no guidance follows.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedId = -1;
    private int nextId = 12;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The strategy is ignored here; in the SDK it chooses what the routes favour, such as avoiding
     * congestion or tolls.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        return calculate(start, end, wayPoints, 40 / 3.6, true);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, null, 4.3 / 3.6, false);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, null, 15 / 3.6, false);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** The selected route, or the first computed one. */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedId);
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedId = id;
        return true;
    }

    public boolean startNavi(int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onStartNavi(naviType);
        }
        return true;
    }

    /**
     * Does nothing here; the SDK ends the running guidance.
     */
    public void stopNavi() {
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to, List<NaviLatLng> wayPoints, double speed, boolean alternative) {
        paths.clear();
        selectedId = -1;
        final int error = from == null ? 3 : to == null ? 6 : 0;
        final List<Integer> ids = new ArrayList<>();
        if (error == 0) {
            List<NaviLatLng> points = new ArrayList<>();
            points.add(from);
            if (wayPoints != null) {
                points.addAll(wayPoints);
            }
            points.add(to);
            ids.add(add(new AMapNaviPath("推荐", grid(points, true), speed)));
            if (alternative) {
                ids.add(add(new AMapNaviPath("备选", grid(points, false), speed)));
            }
            selectedId = ids.get(0);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                int[] routeIds = new int[ids.size()];
                for (int i = 0; i < routeIds.length; i++) {
                    routeIds[i] = ids.get(i);
                }
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    if (error == 0) {
                        listener.onCalculateRouteSuccess(routeIds);
                    } else {
                        listener.onCalculateRouteFailure(error);
                    }
                }
            }
        });
        return error == 0;
    }

    private int add(AMapNaviPath path) {
        int id = nextId++;
        paths.put(id, path);
        return id;
    }

    /** The points with a corner between each two: along the meridian first, or the parallel first. */
    private static List<NaviLatLng> grid(List<NaviLatLng> points, boolean meridianFirst) {
        List<NaviLatLng> coords = new ArrayList<>(Arrays.asList(points.get(0)));
        for (int i = 1; i < points.size(); i++) {
            NaviLatLng a = points.get(i - 1);
            NaviLatLng b = points.get(i);
            coords.add(meridianFirst ? new NaviLatLng(b.getLatitude(), a.getLongitude())
                    : new NaviLatLng(a.getLatitude(), b.getLongitude()));
            coords.add(b);
        }
        return coords;
    }
}

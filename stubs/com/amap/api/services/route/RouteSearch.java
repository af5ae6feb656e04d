/*
 * Stand-in for AMap search SDK's RouteSearch (AMap's route servers cannot be reached here). Routes
 * are computed from the points given: each leg runs north/south from its start, turns, and runs
 * east/west to its end; step lengths come from the coordinates and times from a speed per mode
 * (drive 40 km/h, ride 15 km/h, walk 4.3 km/h, bus 20 km/h). A drive passes its passed-by points in
 * order, and its taxi fare is 13 yuan for 3 km plus 2.3 yuan a km beyond. Bus plans walk to the
 * nearest stop of a line of the stand-in's place list (PlaceTable), ride to the stop nearest the
 * end and walk on, kept only where that walks less than half the straight distance; fastest first. Results reach
 * the listener on the main thread with code 1000, or null with 1901 when a point is missing.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMETER = 1901;

    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;
    private static final double WALK_SPEED = 4.3 / 3.6;
    private static final double BUS_SPEED = 20 / 3.6;
    private static final String[] HEADINGS = {"北", "东", "南", "西"};
    private static final String[] TURNS = {"直行", "右转", "左转调头", "左转"};

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        /** The stand-in's lines are all in one city, so mode, city and night flag change nothing. */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /** Mode, areas and roads to avoid change nothing: the stand-in knows no roads. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private interface StepMaker<T extends Step> {
        T make();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        // All the route computing in these four methods runs on the main thread inside the posted
        // runnable, and the callback comes on a later turn of the main loop even when the call is
        // made from the main thread; AMap's RouteSearch runs the request on a worker thread and
        // only delivers the result to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DriveRouteResult result = null;
                if (valid(query.fromAndTo)) {
                    List<LatLonPoint> points = new ArrayList<>();
                    points.add(query.fromAndTo.from);
                    if (query.passedByPoints != null) {
                        points.addAll(query.passedByPoints);
                    }
                    points.add(query.fromAndTo.to);
                    DrivePath path = new DrivePath();
                    path.steps = steps(points, "行驶", DRIVE_SPEED, DriveStep::new);
                    total(path, path.steps);
                    result = result(new DriveRouteResult(), query.fromAndTo);
                    result.paths = Collections.singletonList(path);
                    result.taxiCost = (float) (13 + Math.max(0, path.distance / 1000 - 3) * 2.3);
                }
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WalkRouteResult result = null;
                if (valid(query.fromAndTo)) {
                    result = result(new WalkRouteResult(), query.fromAndTo);
                    result.paths = Collections.singletonList(walk(new WalkPath(), query.fromAndTo.from, query.fromAndTo.to));
                }
                if (listener != null) {
                    listener.onWalkRouteSearched(result, result == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS);
                }
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RideRouteResult result = null;
                if (valid(query.fromAndTo)) {
                    RidePath path = new RidePath();
                    path.steps = steps(Arrays.asList(query.fromAndTo.from, query.fromAndTo.to), "骑行", RIDE_SPEED, RideStep::new);
                    total(path, path.steps);
                    result = result(new RideRouteResult(), query.fromAndTo);
                    result.paths = Collections.singletonList(path);
                }
                if (listener != null) {
                    listener.onRideRouteSearched(result, result == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS);
                }
            }
        });
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BusRouteResult result = null;
                if (valid(query.fromAndTo)) {
                    result = result(new BusRouteResult(), query.fromAndTo);
                    result.paths = busPaths(query.fromAndTo.from, query.fromAndTo.to);
                }
                if (listener != null) {
                    listener.onBusRouteSearched(result, result == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS);
                }
            }
        });
    }

    private static boolean valid(FromAndTo fromAndTo) {
        return fromAndTo != null && fromAndTo.from != null && fromAndTo.to != null;
    }

    private static <R extends RouteResult> R result(R result, FromAndTo fromAndTo) {
        result.startPos = fromAndTo.from;
        result.targetPos = fromAndTo.to;
        return result;
    }

    private static <P extends WalkPath> P walk(P path, LatLonPoint from, LatLonPoint to) {
        path.steps = steps(Arrays.asList(from, to), "步行", WALK_SPEED, WalkStep::new);
        total(path, path.steps);
        return path;
    }

    private static void total(Path path, List<? extends Step> steps) {
        double distance = 0;
        double duration = 0;
        for (Step step : steps) {
            distance += step.getDistance();
            duration += step.getDuration();
        }
        path.distance = (float) distance;
        path.duration = Math.round(duration);
    }

    /** The steps of a route through the points, each leg north/south first, then east/west. */
    private static <T extends Step> List<T> steps(List<LatLonPoint> points, String verb, double speed, StepMaker<T> maker) {
        List<LatLonPoint> corners = new ArrayList<>();
        for (LatLonPoint point : points) {
            if (!corners.isEmpty()) {
                add(corners, new LatLonPoint(point.getLatitude(), corners.get(corners.size() - 1).getLongitude()));
            }
            add(corners, point);
        }
        List<T> steps = new ArrayList<>();
        for (int i = 1; i < corners.size(); i++) {
            LatLonPoint a = corners.get(i - 1);
            LatLonPoint b = corners.get(i);
            int heading = heading(a, b);
            String action = i + 1 < corners.size() ? TURNS[(heading(b, corners.get(i + 1)) - heading + 4) % 4] : "";
            float distance = (float) PlaceTable.distance(a, b);
            T step = maker.make();
            step.set("向" + HEADINGS[heading] + verb + Math.round(distance) + "米" + action, action,
                    distance, (float) (distance / speed), Arrays.asList(a, b));
            steps.add(step);
        }
        return steps;
    }

    /** Adds the point unless it lies within a metre of the last one. */
    private static void add(List<LatLonPoint> points, LatLonPoint point) {
        if (points.isEmpty() || PlaceTable.distance(points.get(points.size() - 1), point) >= 1) {
            points.add(point);
        }
    }

    /** 0 north, 1 east, 2 south, 3 west, for a stretch along a meridian or a parallel. */
    private static int heading(LatLonPoint a, LatLonPoint b) {
        if (a.getLongitude() == b.getLongitude()) {
            return b.getLatitude() > a.getLatitude() ? 0 : 2;
        }
        return b.getLongitude() > a.getLongitude() ? 1 : 3;
    }

    private static List<BusPath> busPaths(LatLonPoint from, LatLonPoint to) {
        List<BusPath> paths = new ArrayList<>();
        double direct = PlaceTable.distance(from, to);
        for (PlaceTable.Line line : PlaceTable.LINES) {
            List<PlaceTable.Place> stops = line.stops;
            int board = nearestStop(stops, from);
            int alight = nearestStop(stops, to);
            RouteBusWalkItem walkIn = walk(new RouteBusWalkItem(), from, stops.get(board).point);
            RouteBusWalkItem walkOut = walk(new RouteBusWalkItem(), stops.get(alight).point, to);
            if (board == alight || walkIn.distance + walkOut.distance >= direct / 2) {
                continue;
            }
            int way = alight > board ? 1 : -1;
            List<BusStationItem> passed = new ArrayList<>();
            double rideDistance = 0;
            for (int i = board; i != alight; i += way) {
                if (i != board) {
                    passed.add(station(stops.get(i)));
                }
                rideDistance += PlaceTable.distance(stops.get(i).point, stops.get(i + way).point);
            }
            String terminals = way > 0 ? stops.get(0).name + "--" + stops.get(stops.size() - 1).name
                    : stops.get(stops.size() - 1).name + "--" + stops.get(0).name;
            RouteBusLineItem ride = new RouteBusLineItem(line.name + "(" + terminals + ")",
                    station(stops.get(board)), station(stops.get(alight)), passed,
                    (float) (rideDistance / BUS_SPEED));
            BusPath path = new BusPath();
            path.steps = Arrays.asList(
                    new BusStep(walkIn.distance > 0 ? walkIn : null, Collections.singletonList(ride)),
                    new BusStep(walkOut.distance > 0 ? walkOut : null, Collections.<RouteBusLineItem>emptyList()));
            path.walkDistance = walkIn.distance + walkOut.distance;
            path.distance = (float) (path.walkDistance + rideDistance);
            path.duration = walkIn.duration + walkOut.duration + Math.round(ride.getDuration());
            paths.add(path);
        }
        Collections.sort(paths, (a, b) -> Long.compare(a.duration, b.duration));
        return paths;
    }

    private static int nearestStop(List<PlaceTable.Place> stops, LatLonPoint point) {
        int nearest = 0;
        for (int i = 1; i < stops.size(); i++) {
            if (PlaceTable.distance(point, stops.get(i).point) < PlaceTable.distance(point, stops.get(nearest).point)) {
                nearest = i;
            }
        }
        return nearest;
    }

    private static BusStationItem station(PlaceTable.Place place) {
        return new BusStationItem(place.name);
    }
}

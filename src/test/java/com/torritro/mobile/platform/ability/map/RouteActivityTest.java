/*
 * Walks through route planning across RouteActivity, PoiSearchActivity, PiclocationActivity and
 * the detail screen for each mode, under Robolectric. Every activity is built through start, which
 * records its controller so tearDown can pause, stop and destroy them all and then clear
 * amap.location. An activity that the app starts is taken from the application's started-intent
 * queue by next and built from that intent, so each screen receives exactly what its caller sent.
 * Because RecyclerView rows only exist after layout, clickRow measures and lays out a list before
 * it clicks a row.
 */
package com.torritro.mobile.platform.ability.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.torritro.mobile.platform.ability.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Route planning as a user does it: the start is the current position (amap.location, here 天安门),
 * the end is picked in PoiSearchActivity or on the map, each mode is planned and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    /**
     * Every controller built by start, in order, kept for tearDown.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();
    ActivityController<RouteActivity> route;

    @Before
    public void setUp() {
        // Set before RouteActivity is built, so its start point is this position.
        System.setProperty("amap.location", "39.908823,116.397470");
        route = start(RouteActivity.class, null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("amap.location");
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Idles so that work posted during creation has run before the test reads any views.
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Read from the application's shadow, so starts made from any activity are seen; the call
        // also consumes the intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent).get();
    }

    private static void clickRow(RecyclerView list, int position) {
        // Without a measure and layout pass the list binds no view holders, and
        // findViewHolderForAdapterPosition would return null; 480×800 is room enough for the first
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the detail screen's step rows. */
    private static List<String> steps(Activity detail) {
        ListView list = detail.findViewById(R.id.bus_segment_list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no convertView inflates a fresh row, so each step is read from the
            // adapter without the list being laid out.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.bus_line_name)).getText().toString());
        }
        return rows;
    }

    private void selectTab(int index) {
        ((TabLayout) route.get().findViewById(R.id.tabs)).getTabAt(index).select();
        idle();
    }

    private Activity openDetail(Class<? extends Activity> type) {
        // The bottom panel opens the detail screen for the mode of the current tab.
        route.get().findViewById(R.id.bottom_layout).performClick();
        return next(type);
    }

    @Test
    public void aPointFoundByNameIsPlannedInEveryModeAndEachPlanListsItsSteps() {
        RouteActivity activity = route.get();
        activity.findViewById(R.id.rl_tv_end).performClick();
        PoiSearchActivity search = next(PoiSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_edittext)).setText("国贸");
        // Idling lets the input-tips search for the typed text deliver its rows.
        idle();
        RecyclerView tips = search.findViewById(R.id.ll_rv_inputlist);
        clickRow(tips, 0);
        assertEquals("北京市朝阳区建国门外大街1号",
                ((TextView) tips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_tv_location)).getText().toString());
        // Choosing a tip closes the search and copies the tip's name into the end field.
        assertTrue(search.isFinishing());
        assertEquals("国贸", text(activity, R.id.rl_tv_end));

        // back on the route screen the drive is planned: about 5.4 km east
        route.pause().resume();
        // Pausing and resuming make the route screen react to the returned end point, and idling
        // lets the drive plan finish.
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        assertTrue(text(activity, R.id.firstline), text(activity, R.id.firstline).matches("\\d+分钟\\(5\\.\\d公里\\)"));
        // The taxi estimate is a two-digit fare that starts with 1, so 10 to 19 元.
        assertTrue(text(activity, R.id.secondline).matches("打车约1\\d元"));
        List<String> drive = steps(openDetail(DriveRouteDetailActivity.class));
        assertEquals("出发", drive.get(0));
        // The second-to-last step heads east, matching an end that lies east of the start, and it
        // comes just before the arrival row.
        assertTrue(drive.toString(), drive.get(drive.size() - 2).startsWith("向东行驶"));
        assertEquals("到达终点", drive.get(drive.size() - 1));

        selectTab(1);
        // Walking the same 5.x km is expected to take more than an hour.
        assertTrue(text(activity, R.id.firstline), text(activity, R.id.firstline).matches("1小时\\d+分钟\\(5\\.\\d公里\\)"));
        assertTrue(steps(openDetail(WalkRouteDetailActivity.class)).toString().contains("向东步行"));

        selectTab(2);
        // Riding shows no second line.
        assertEquals(View.GONE, activity.findViewById(R.id.secondline).getVisibility());
        assertTrue(steps(openDetail(RideRouteDetailActivity.class)).toString().contains("向东骑行"));

        // by bus: line 1 runs from 天安门 past 王府井 and 北京站 to 国贸
        selectTab(3);
        ListView plans = activity.findViewById(R.id.bus_result_list);
        View plan = plans.getAdapter().getView(0, null, plans);
        assertEquals("1路", ((TextView) plan.findViewById(R.id.bus_path_title)).getText().toString());
        plan.performClick();
        Activity bus = next(BusRouteDetailActivity.class);
        assertEquals("1路", text(bus, R.id.firstline));
        ListView segments = bus.findViewById(R.id.bus_segment_list);
        View line = segments.getAdapter().getView(1, null, segments);
        // 3站 counts the stops ridden; when expanded, the list shows 4 stations with the boarding
        // stop included, so index 2 is 北京站: 天安门 0, 王府井 1, 北京站 2, 国贸 3.
        assertEquals("3站", ((TextView) line.findViewById(R.id.bus_station_num)).getText().toString());
        line.findViewById(R.id.stationinfo).performClick();
        // The row is built again after the click, so the fresh row reflects the adapter's expanded
        // state.
        ViewGroup stations = segments.getAdapter().getView(1, null, segments).findViewById(R.id.expand_content);
        assertEquals(4, stations.getChildCount());
        assertEquals("北京站", ((TextView) stations.getChildAt(2)).getText().toString());

        activity.findViewById(R.id.bt_navi).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        // Routetype 3 matches the bus tab, index 3, which is the one selected.
        assertEquals(3, navi.getIntExtra("Routetype", -1));
        assertEquals(39.908600, navi.getDoubleExtra("endlatitude", 0), 1e-6);
    }

    @Test
    public void aPointPickedOnTheMapBecomesTheStart() {
        RouteActivity activity = route.get();
        activity.findViewById(R.id.rl_tv_start).performClick();
        PoiSearchActivity search = next(PoiSearchActivity.class);
        search.findViewById(R.id.rl_tv_map_pick).performClick();
        PiclocationActivity pick = next(PiclocationActivity.class);
        // Opening the map picker closes the search screen.
        assertTrue(search.isFinishing());
        // the map opens at the current position and lists the places nearby
        RecyclerView places = pick.findViewById(R.id.ll_rl_locations);
        // A hidden progress bar and a non-empty list show that the nearby search around the start
        // position has finished.
        assertEquals(View.GONE, pick.findViewById(R.id.ll_progressbar).getVisibility());
        assertTrue(places.getAdapter().getItemCount() > 0);

        // a tap on 中关村 lists it first
        MapView map = pick.findViewById(R.id.map);
        AMap aMap = map.getMap();
        LatLng target = new LatLng(39.983920, 116.316360);
        // The projection turns the target's coordinates into the screen point to tap.
        Point at = aMap.getProjection().toScreenLocation(target);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form a tap on the map.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Advancing the clock by 600 ms runs any work the tap posted with a delay, so the list
        // reflects the tapped place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Picking a row closes the picker and fills the start field of the route screen.
        clickRow(places, 0);
        assertTrue(pick.isFinishing());
        assertEquals("中关村", text(activity, R.id.rl_tv_start));
    }
}

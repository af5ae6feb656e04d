/*
 * Plans a route between two points passed in the launching Intent and lets the user start
 * guidance. onCreate reads the points and the mode, wires up the map, the route list and the tabs,
 * then calls searchRoute. The AMapNavi instance answers through the listener methods here, which
 * fill paths and draw the chosen route with showPath. The tab listener and the list adapter call
 * back into travelMode, resetRoute, searchRoute and selectPath, so those stay package-private.
 */
package com.torritro.mobile.platform.ability.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Description : 路线导航。按驾车、步行或骑车规划起点到终点的路线，列出可选路线，"开始导航"后进入导航。
 * Extras: startlatitude, startlongitude, endlatitude, endlongitude (double) and Routetype (0 驾车, 1 步行,
 * 2 骑车; 公交 3 has no navigation and is planned as 驾车).
 */
public class GMapActivity extends AppCompatActivity implements AMapNaviListener {
    /**
     * 0 drive, 1 walk, 2 ride, set by NavigationTabListener.
     */
    int travelMode;
    /**
     * Origin and destination are fixed for the life of the screen; both the route requests and the
     * map markers use them.
     */
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    AMapNavi aMapNavi;
    private MapView naviView;
    private AMap aMap;
    /**
     * Shared with NaviPathAdapter: the adapter is given this list, so it is cleared and refilled
     * in place and never replaced.
     */
    private List<AMapNaviPath> paths = new ArrayList<>();
    private NaviPathAdapter pathAdapter;
    private RecyclerView waysView;
    private View oneWayLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Bundle data = getIntent().getExtras();
        startPoint = new NaviLatLng(data.getDouble("startlatitude"), data.getDouble("startlongitude"));
        endPoint = new NaviLatLng(data.getDouble("endlatitude"), data.getDouble("endlongitude"));
        travelMode = data.getInt("Routetype");
        // Any type above 2 is folded into driving, since no tab exists for it.
        if (travelMode > 2) {
            travelMode = 0;
        }
        ((TextView) findViewById(R.id.rl_tv_start)).setText("起点 " + startPoint.getLatitude() + ", " + startPoint.getLongitude());
        ((TextView) findViewById(R.id.rl_tv_end)).setText("终点 " + endPoint.getLatitude() + ", " + endPoint.getLongitude());

        naviView = (MapView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        aMap = naviView.getMap();
        waysView = (RecyclerView) findViewById(R.id.rl_rlv_ways);
        waysView.setLayoutManager(new LinearLayoutManager(this));
        pathAdapter = new NaviPathAdapter(this, this, R.layout.item_navi_path, paths);
        waysView.setAdapter(pathAdapter);
        oneWayLayout = findViewById(R.id.ll_rl_1way);
        // The listener reads aMapNavi only when clicked, by which time it has been assigned below.
        findViewById(R.id.rl_tv_navistart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMapNavi.startNavi(NaviType.GPS);
            }
        });

        // The navigator must be set and listening before searchRoute, or the calculation result
        // would not reach onCalculateRouteSuccess.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // The tab listener is added only after the three tabs, so selecting the initial tab here
        // triggers no extra route search.
        tabLayout.addTab(tabLayout.newTab().setText("驾车"), travelMode == 0);
        tabLayout.addTab(tabLayout.newTab().setText("步行"), travelMode == 1);
        tabLayout.addTab(tabLayout.newTab().setText("骑车"), travelMode == 2);
        tabLayout.addOnTabSelectedListener(new NavigationTabListener(this));
        searchRoute();
    }

    void searchRoute() {
        if (travelMode == 0) {
            // Driving takes lists of start and end points, no waypoints and strategy value 0;
            // walking and riding take the two points directly.
            aMapNavi.calculateDriveRoute(Collections.singletonList(startPoint), Collections.singletonList(endPoint), null, 0);
        } else if (travelMode == 1) {
            aMapNavi.calculateWalkRoute(startPoint, endPoint);
        } else if (travelMode == 2) {
            aMapNavi.calculateRideRoute(startPoint, endPoint);
        }
    }

    /**
     * Clears the previous result from the list, the adapter and the map, and hides both result
     * panels, leaving the screen empty until the next calculation succeeds.
     */
    void resetRoute() {
        paths.clear();
        pathAdapter.notifyDataSetChanged();
        aMap.clear();
        waysView.setVisibility(View.GONE);
        oneWayLayout.setVisibility(View.GONE);
    }

    /**
     * Several routes are listed to choose from; a single one shows its time and length.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        paths.clear();
        // Route ids are keys into getNaviPaths. For example, ids {12, 13} give two entries, so the
        // list shows and the single-route panel hides.
        for (int id : routeIds) {
            paths.add(aMapNavi.getNaviPaths().get(id));
        }
        pathAdapter.notifyDataSetChanged();
        // The time and length shown come from the currently selected path, which is also the one
        // drawn.
        AMapNaviPath path = aMapNavi.getNaviPath();
        waysView.setVisibility(paths.size() > 1 ? View.VISIBLE : View.GONE);
        oneWayLayout.setVisibility(paths.size() > 1 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.rl_tv_time)).setText(MapUtils.formatDuration(path.getAllTime()));
        ((TextView) findViewById(R.id.rl_tv_length)).setText(MapUtils.formatDistance(path.getAllLength()));
        showPath(path);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Toast.makeText(this, "路线规划失败," + errorCode, Toast.LENGTH_LONG).show();
    }

    /**
     * Guidance has started: the route choice gives way to the map.
     */
    @Override
    public void onStartNavi(int naviType) {
        findViewById(R.id.ll_rl_toplayput).setVisibility(View.GONE);
        waysView.setVisibility(View.GONE);
        oneWayLayout.setVisibility(View.GONE);
        findViewById(R.id.rl_tv_navistart).setVisibility(View.GONE);
    }

    void selectPath(AMapNaviPath path) {
        // Paths are matched by identity against the navigator's map to find the id to select. A
        // path not found there is still drawn, but nothing is selected.
        for (Map.Entry<Integer, AMapNaviPath> entry : aMapNavi.getNaviPaths().entrySet()) {
            if (entry.getValue() == path) {
                aMapNavi.selectRouteId(entry.getKey());
            }
        }
        showPath(path);
    }

    private void showPath(AMapNaviPath path) {
        // Removes every overlay, the earlier route line and markers alike, before drawing the new
        // one.
        aMap.clear();
        PolylineOptions line = new PolylineOptions().color(Color.parseColor("#537edc")).width(18F);
        for (NaviLatLng point : path.getCoordList()) {
            line.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        aMap.addPolyline(line);
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start)));
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end)));
        // Fits the whole route on screen with 100 pixels of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(path.getBoundsForPath(), 100));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to keep its rendering in step with
        // the screen.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // The navigator comes from getInstance with the application context, so the listener is
        // removed and guidance is stopped to keep it from calling into this destroyed screen.
        aMapNavi.removeAMapNaviListener(this);
        aMapNavi.stopNavi();
    }
}

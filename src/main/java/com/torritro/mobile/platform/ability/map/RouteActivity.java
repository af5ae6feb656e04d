/*
 * Plans a route between a start point and an end point on an AMap map and shows the result. The
 * start point defaults to the first successful location fix. Either point can be replaced by a
 * LocationItem that arrives on the EventBus after the start or end box opens PoiSearchActivity,
 * and pickTarget decides which one it replaces. searchRoute sends an asynchronous query for the
 * current routeMode, and the matching on*RouteSearched callback clears the map, draws the first
 * path with an overlay and fills the bottom panel. onResume reruns the search whenever both points
 * exist, so coming back from the picker refreshes the route.
 */
package com.torritro.mobile.platform.ability.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener,
        LocationSource, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        AMap.OnMapTouchListener, RouteSearch.OnRouteSearchListener {
    /**
     * Chooses which query searchRoute sends by comparing it with busMode, driveMode, walkMode and
     * rideMode; the constructor sets it to driveMode.
     */
    int routeMode;
    /**
     * onClick sets this before opening the picker, and onPointPicked reads it to choose which list
     * and which text box the picked point replaces.
     */
    private int pickTarget = 1;// 1代表选择终点  0代表起点
    private Button navigateButton;
    private TextView startTextView;// 起点框
    private TextView endTextView;// 终点框
    private ListView busResultList;  // 公交路径查询结果列表视图
    private RelativeLayout bottomLayout; // 装有路径查询详情的容器
    private TextView firstLine; // 路径查询详情第一行
    private TextView secondLine; // 路径查询详情第二行
    private BusRouteResult busRouteResult; // 公交路径查询结果类
    DriveRouteResult driveRouteResult; // 驾车路径查询结果类
    WalkRouteResult walkRouteResult;// 步行路径查询结果类
    RideRouteResult rideRouteResult;// 骑行路径查询结果类
    private RouteSearch routeSearch; // 路径查询功能类
    private AMapLocationClient locationClient; // 定位功能操作类
    private AMap aMap; // 地图控制器
    private AMapLocationClientOption locationOption; // 定位参数
    private ProgressDialog progressDialog; // 路径规划过程等待框
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Only element 0 of either list is ever read. onPointPicked clears a list before adding, and
     * onLocationChanged adds only to an empty start list, so each list holds at most one point.
     */
    private List<LatLonPoint> startPoints = new ArrayList();// 起点
    private List<LatLonPoint> endPoints = new ArrayList();//	终点

    private TabLayout tabLayout;
    /**
     * These values are only compared with routeMode. They are separate from the tab positions,
     * which onClick forwards to GMapActivity.
     */
    final int busMode = 1; // 查询公交模式
    final int driveMode = 2; // 查询驾车模式
    final int walkMode = 3; // 查询步行模式
    final int rideMode = 4; // 查询骑行模式
    /**
     * Each successful location fix overwrites this, and only the bus query uses it.
     */
    private String city = "北京";//路径规划默认使用城市

    LinearLayout busResultLayout;
    /**
     * Created on the first successful fix. Whether it is null decides if a fix adds a new marker
     * and centres the camera, or moves the existing marker.
     */
    Marker locationMarker;
    /**
     * Cached on the first fix that arrives while the camera is following. Only its non-null state
     * is checked, because the pixel lookup calls aMap.getProjection() afresh.
     */
    Projection projection;
    /**
     * True while the camera should follow location fixes. Any map touch and onPause clear it; the
     * constructor and onResume set it.
     */
    boolean active;
    /**
     * Receives the latest fix in currentPoint before each animated camera move in
     * onLocationChanged.
     */
    RouteMapCallback cameraCallback;
    MapView mapView;

    /**
     * Runs before onCreate, so the first search uses driving and the camera starts out following
     * location fixes.
     */
    public RouteActivity(){
        routeMode = driveMode;
        active = true;
        cameraCallback = new RouteMapCallback(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route);
        // Stays registered until onDestroy, so a point picked in another activity reaches
        // onPointPicked even while this one is paused.
        EventBus.getDefault().register(this);

        mapView = (MapView) findViewById(R.id.route_map);
        startTextView = (TextView) findViewById(R.id.rl_tv_start);
        endTextView = (TextView) findViewById(R.id.rl_tv_end);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        navigateButton = (Button) findViewById(R.id.bt_navi);
        tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // The tabs are added in the order drive, walk, ride, bus, which gives them positions 0 to
        // 3.
        tabLayout.addTab(tabLayout.newTab().setText("驾车"));
        tabLayout.addTab(tabLayout.newTab().setText("步行"));
        tabLayout.addTab(tabLayout.newTab().setText("骑车"));
        tabLayout.addTab(tabLayout.newTab().setText("公交"));
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        busResultLayout = (LinearLayout)findViewById(R.id.bus_result);
        firstLine = (TextView) findViewById(R.id.firstline);
        secondLine = (TextView) findViewById(R.id.secondline);
        busResultList = (ListView) findViewById(R.id.bus_result_list);
        endTextView.setOnClickListener(this);
        startTextView.setOnClickListener(this);
        navigateButton.setOnClickListener(this);
        tabLayout.getSelectedTabPosition();
        tabLayout.addOnTabSelectedListener(new RouteTabListener(this));
        // MapView needs the activity lifecycle forwarded to it. This call comes before getMap, and
        // onResume, onPause, onSaveInstanceState and onDestroy forward the other stages.
        mapView.onCreate(savedInstanceState);

        // aMap has no initial value and onCreate runs once per instance, so this block wires the
        // map listeners, the route search callback and the location source exactly once.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);// 对amap添加点击地图事件监听器
            aMap.setOnMarkerClickListener(this);// 对amap添加点击marker监听器
            aMap.setOnInfoWindowClickListener(this);// 对amap添加点击infowindow监听器
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this); // 设置数据回调监听器
            // Together with setMyLocationEnabled(true), this makes the map call activate and
            // deactivate on this activity, which start and stop the location client.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);

            aMap.setOnMapTouchListener(this);
        }
        if(startPoints.size() > 0 && endPoints.size() > 0){
            aMap.addMarker(new MarkerOptions()
                    .position(MapUtils.toLatLng(startPoints.get(0)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions()
                    .position(MapUtils.toLatLng(endPoints.get(0)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }


        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onMapClick(LatLng lng) {
    }
    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods leaves the info window to the map's default
        // rendering.
        return null;
    }
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    @Override
    public void onInfoWindowClick(Marker marker) {
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map apply its default handling for a marker tap.
        return false;
    }
    /**
     * Unlike the other modes, bus results are not drawn on the map. They go into the list through
     * BusRouteAdapter, and the bottom panel is hidden.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        dismissProgress();// 隐藏对话框
        bottomLayout.setVisibility(View.GONE);
        aMap.clear();// 清理地图上的所有覆盖物
        // Only error code 1000 counts as success; any other code shows the failure toast.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // An empty path list shows no message and leaves the earlier list adapter in
                // place.
                if (result.getPaths().size() > 0) {
                    busRouteResult = result;
                    BusRouteAdapter busRouteAdapter = new BusRouteAdapter(this, busRouteResult);
                    busResultList.setAdapter(busRouteAdapter);
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, " 路径规划失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Draws only the first returned path. The bottom panel then shows its duration, its distance
     * and the taxi fare, and tapping the panel hands that path to DriveRouteClickListener.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dismissProgress();// 隐藏对话框
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths()
							.get(0);
                    // A null first path returns after the map has been cleared, leaving the bottom
                    // panel as it was.
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());
                    // On a new overlay no markers or lines exist yet, so hideOverlays only clears
                    // the visible flag and removeOverlays finds nothing to remove. The earlier
                    // route is already gone through aMap.clear.
                    drivingRouteOverlay.hideOverlays();
                    drivingRouteOverlay.showTraffic = true;
                    drivingRouteOverlay.removeOverlays();
                    drivingRouteOverlay.drawRoute();
                    drivingRouteOverlay.zoomToFit();
                    bottomLayout.setVisibility(View.VISIBLE);
                    // The int casts truncate the values: a fare of 23.8 is shown as "打车约23元", and
                    // a distance of 1234.7 reaches formatDistance as 1234.
                    int taxiCost = (int) driveRouteResult.getTaxiCost();
                    int distance = (int) drivePath.getDistance();
                    String des = MapUtils.formatDuration((int) drivePath.getDuration()) + "(" + MapUtils.formatDistance(distance) + ")";
                    firstLine.setText(des);
                    // Made visible again here because ride and walk results hide the second line.
                    secondLine.setVisibility(View.VISIBLE);
                    String secondLineContent = "打车约" + taxiCost + "元";
                    secondLine.setText(secondLineContent);
                    bottomLayout
                            .setOnClickListener(new DriveRouteClickListener(this, drivePath));
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, " 路径规划失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 骑行路线规划结果回调
     * @param result
     * @param errorCode
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dismissProgress();
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    rideRouteResult = result;
                    final RidePath ridePath = rideRouteResult.getPaths()
                            .get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos()
                    );
                    // The overlay is new, so this removes nothing; the previous route was removed
                    // by aMap.clear above.
                    rideRouteOverlay.removeOverlays();
                    rideRouteOverlay.drawRoute();
                    rideRouteOverlay.zoomToFit();
                    bottomLayout.setVisibility(View.VISIBLE);

                    int distance = (int) ridePath.getDistance();
                    String des = MapUtils.formatDuration((int) ridePath.getDuration()) + "(" + MapUtils.formatDistance(distance) + ")";
                    firstLine.setText(des);
                    // Riding has no fare, so the second line is hidden until a drive result shows
                    // it again.
                    secondLine.setVisibility(View.GONE);
                    // Each successful result installs a new listener in place of the one from the
                    // previous search.
                    bottomLayout.setOnClickListener(new RideRouteClickListener(this, ridePath));
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, " 路径规划失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 步行路线规划结果回调
     * @param result
     * @param errorCode
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        dismissProgress();// 隐藏对话框
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    final WalkPath walkPath = walkRouteResult.getPaths()
                            .get(0);
                    // A null first path returns with the map already cleared and the bottom panel
                    // unchanged.
                    if (walkPath == null) {
                        return;
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos()
                    );
                    walkRouteOverlay.removeOverlays();
                    walkRouteOverlay.drawRoute();
                    walkRouteOverlay.zoomToFit();
                    bottomLayout.setVisibility(View.VISIBLE);
                    int distance = (int) walkPath.getDistance();
                    String des = MapUtils.formatDuration((int) walkPath.getDuration()) + "(" + MapUtils.formatDistance(distance) + ")";
                    firstLine.setText(des);
                    // Walking has no fare to show, so the second line is hidden.
                    secondLine.setVisibility(View.GONE);
                    bottomLayout.setOnClickListener(new WalkRouteClickListener(this, walkPath));

                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, " 路径规划失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 隐藏进度框
     */
    private void dismissProgress(){
        // Null until the first searchRoute call. After that, the same dialog is reused for every
        // search.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Stores the map's listener and builds a single high-accuracy client that also asks for
        // address information. A repeated call while a client exists only replaces the listener.
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否需要显示地址信息
            locationOption.setNeedAddress(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys the client and sets it to null, so the next activate builds a fresh one.
        // onPause calls this, so location stops while the activity is in the background.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
    /**
     * Both points must be set. Otherwise it shows a toast naming the missing one, checking the
     * start first. Only element 0 of each list is sent.
     */
    public final void searchRoute() {
        if(startPoints.size() == 0){
            Toast.makeText(this, "起点未设置", Toast.LENGTH_LONG).show();
        }else if(endPoints.size() == 0){
            Toast.makeText(this, "终点未设置", Toast.LENGTH_LONG).show();
        }else if(startPoints.size() > 0 && endPoints.size() > 0){
            // 显示进度框
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            // A cancelled dialog does not stop the query; the result callback still arrives and
            // calls dismiss.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在搜索");
            progressDialog.show();
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    startPoints.get(0), endPoints.get(0));
            // Each branch starts the asynchronous search for its mode, and the result comes back
            // in the on*RouteSearched callback of that mode.
            if (routeMode == busMode) {
                // Only the bus query needs a city. city holds the city of the last successful fix,
                // or the default before any fix.
                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, city, 0);
                routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            } else if (routeMode == driveMode) {
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                        null, "");
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            } else if (routeMode == walkMode) {
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.calculateWalkRouteAsyn(query);
            } else if (routeMode == rideMode) {
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                routeSearch.calculateRideRouteAsyn(query);
            }
        }

    }

    /**
     * 按钮点击事件接口
     * @param buttonview
     */
    @Override
    public void onClick(View buttonview) {
        int i = buttonview.getId();
        // Both text boxes open the same picker. pickTarget records which box was tapped, so
        // onPointPicked knows what the result replaces.
        if (i == R.id.rl_tv_end) {
            pickTarget = 1;
            Intent intent = new Intent(this, PoiSearchActivity.class);
            startActivity(intent);

        } else if (i == R.id.rl_tv_start) {
            pickTarget = 0;
            Intent intent2 = new Intent(this, PoiSearchActivity.class);
            startActivity(intent2);

        } else if (i == R.id.bt_navi){
            // Navigation needs both points; only element 0 of each list is sent.
            if (startPoints.size() == 0 || endPoints.size() == 0) {
                Toast.makeText(this, "起点或者终点为空", Toast.LENGTH_LONG).show();
            } else {
                Intent Mintent = new Intent(this, GMapActivity.class);
                Bundle data = new Bundle();
                data.putDouble("startlatitude", startPoints.get(0).getLatitude());
                data.putDouble("startlongitude", startPoints.get(0).getLongitude());
                data.putDouble("endlatitude", endPoints.get(0).getLatitude());
                data.putDouble("endlongitude", endPoints.get(0).getLongitude());
                // This is the tab position, 0 to 3 in the order drive, walk, ride, bus, not a
                // routeMode value.
                data.putInt("Routetype", tabLayout.getSelectedTabPosition());
                Mintent.putExtras(data);
                startActivity(Mintent);
            }
        }
    }

    /**
     * 此方法将回调定位信息
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Every non-null fix is posted to the EventBus, including failed ones.
            EventBus.getDefault().post(amapLocation);
            //当AMapLocation 不为null时，该位置信息保存了当前的地理位置信息
            if (amapLocation != null
					&& amapLocation.getErrorCode() == 0) {
                // A successful fix updates city. It becomes the start point only while no start
                // point exists, so a picked start point is never overwritten.
                city = amapLocation.getCity();
                LatLng latlng =new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if(startPoints.size() == 0){
                    LatLonPoint latLonPoint =  new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    startPoints.add(latLonPoint);
                }
                // The first fix after creation adds the marker and jumps the camera there at zoom
                // 15.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                            .anchor(0.5f,0.5f));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15F));
                } else if (active) {
                    if (projection == null){
                        projection = aMap.getProjection();
                    }
                    if (locationMarker != null && projection != null) {
                        LatLng curMapCenter = locationMarker.getPosition();
                        Point startPoint = aMap.getProjection().toScreenLocation(curMapCenter);
                        locationMarker.setPositionByPixels(startPoint.x, startPoint.y);
                    }
                    cameraCallback.currentPoint = latlng;
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng),1000L, cameraCallback);
                } else if(locationMarker != null) {
                    LatLng mark = locationMarker.getPosition();
                    if (mark == null || (mark != null && !mark.equals(latlng))) {
                        locationMarker.setPosition(latlng);
                    }
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    /**
     * The point picked in PoiSearchActivity or PiclocationActivity replaces the end or start point,
     * as pickTarget says. onResume then searches again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointPicked(LocationItem item) {
        // Clearing before adding keeps a single point per list. For example, with pickTarget 0 the
        // start list and the start box are replaced, and the end point stays as it was.
        List<LatLonPoint> points = pickTarget == 1 ? endPoints : startPoints;
        points.clear();
        points.add(item.point);
        (pickTarget == 1 ? endTextView : startTextView).setText(item.title);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch stops the camera from following fixes until the next onResume.
        active = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client while the activity is not in front; the next
        // activate call creates a new one.
        deactivate();
        active = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        active = true;
        // Reruns the search so that a point picked while paused is drawn. If either point is
        // missing, nothing is searched and no toast appears.
        if(startPoints.size() > 0 && endPoints.size() > 0) {
            searchRoute();
        }
    }

}

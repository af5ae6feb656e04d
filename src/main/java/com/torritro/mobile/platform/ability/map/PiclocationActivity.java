/*
 * Picks a place on a map. onCreate requests a single location fix. onLocationChanged then centres
 * the map, places the pin and searches around the point, while a failed fix only shows a hint.
 * Each tap moves or creates the pin and runs the same nearby search, and onRegeocodeSearched
 * refills locationItems for the list. The list adapter calls pickLocation with the chosen item.
 */
package com.torritro.mobile.platform.ability.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torritro.mobile.platform.ability.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 地图选点。地图先移到当前位置；点按地图把大头针移到该点，列出附近地点，选中的地点经EventBus交给RouteActivity。
 */
public class PiclocationActivity extends AppCompatActivity implements AMapLocationListener, AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * Null until the first fix or tap adds it; onMapClick uses that to choose between adding the
     * pin and animating it.
     */
    private Marker pin;
    /**
     * Runs the pin animation frames on the main thread; it is cleared before each new move and in
     * onDestroy.
     */
    private final Handler handler = new Handler();
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;
    /**
     * Owned here and shared with LocationResultAdapter, so it is cleared and refilled in place.
     */
    private List<LocationItem> locationItems = new ArrayList<>();
    private LocationResultAdapter resultAdapter;
    private View progressBar;
    private TextView hintView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piclocation);
        findViewById(R.id.back).setOnClickListener(new PiclocationBackListener(this));
        progressBar = findViewById(R.id.ll_progressbar);
        hintView = (TextView) findViewById(R.id.ll_tv_hint);
        RecyclerView locationList = (RecyclerView) findViewById(R.id.ll_rl_locations);
        locationList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new LocationResultAdapter(this, this, R.layout.item_location, locationItems);
        locationList.setAdapter(resultAdapter);

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single fix only, so the map is not recentred as the device moves.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        // The progress bar stays up through the fix and the nearby search, and is hidden either in
        // the failure branch or in onRegeocodeSearched.
        progressBar.setVisibility(View.VISIBLE);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A non-zero error code means no usable fix; the pin stays null, so the first tap creates
        // it.
        if (location.getErrorCode() != 0) {
            progressBar.setVisibility(View.GONE);
            hintView.setText("定位失败，请点按地图选点");
            hintView.setVisibility(View.VISIBLE);
            return;
        }
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16F));
        pin = aMap.addMarker(new MarkerOptions()
                .position(here)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));
        searchAround(here);
    }

    /**
     * The pin glides to the tapped point and the places around that point are listed.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (pin == null) {
            pin = aMap.addMarker(new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));
        } else {
            // Dropping pending frames stops an earlier glide, so two animations never compete for
            // the pin, and the new one starts from wherever the pin is now.
            handler.removeCallbacksAndMessages(null);
            handler.post(new MarkerMoveRunnable(this, SystemClock.uptimeMillis(),
                    new AccelerateDecelerateInterpolator(), point, pin.getPosition(), pin, handler));
        }
        // The search starts at once for the tapped point while the animation is still running.
        searchAround(point);
    }

    private void searchAround(LatLng point) {
        progressBar.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        // Asks for places within radius 1000 of the point, given in AMap coordinates; the answer
        // arrives in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(point.latitude, point.longitude), 1000, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        progressBar.setVisibility(View.GONE);
        // The list is emptied before the result code is checked, so a failed search shows an empty
        // list and the hint rather than the previous places.
        locationItems.clear();
        // Here 1000 is the search service's success code, unrelated to the radius above.
        if (rCode == 1000 && result != null) {
            for (PoiItem poi : result.getRegeocodeAddress().getPois()) {
                LocationItem item = new LocationItem();
                item.title = poi.getTitle();
                item.address = poi.getSnippet();
                item.point = poi.getLatLonPoint();
                locationItems.add(item);
            }
        }
        resultAdapter.notifyDataSetChanged();
        if (locationItems.isEmpty()) {
            hintView.setText("附近没有地点，请点按地图换个位置");
            hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    void pickLocation(LocationItem item) {
        // Subscribers registered on the default bus receive the LocationItem; finishing right
        // after returns to the screen that opened this one.
        EventBus.getDefault().post(item);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending animation frames are dropped first so none of them touches the pin or the map
        // after teardown.
        handler.removeCallbacksAndMessages(null);
        locationClient.onDestroy();
        mapView.onDestroy();
    }
}

/*
 * Stand-in for AMap location SDK's AMapLocationClient (the device's position). There is no GPS or
 * network location here: the position comes from the system property "amap.location"
 * ("latitude,longitude"; unset = the first place of the stand-in's place list), and its address from
 * the nearest place of that list (com.amap.api.services.core.PlaceTable). Fixes reach the listener
 * on the main thread: one after startLocation, then one every interval unless once-location is set.
 * A malformed setting gives a fix with error code 1.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(fixTask);
        handler.post(fixTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fixTask);
    }

    public void onDestroy() {
        stopLocation();
        stopAssistantLocation();
        listener = null;
    }

    /** The page's H5 location is not served here: no script runs. */
    public void startAssistantLocation(WebView webView) {
    }

    public void stopAssistantLocation() {
    }

    /**
     * The mode set on the option plays no part in these fixes, unlike in the SDK, where it chooses
     * GPS, network or both.
     */
    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY);
        LatLonPoint point = PlaceTable.PLACES.get(0).point;
        if (setting != null) {
            try {
                String[] parts = setting.split(",");
                point = new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (RuntimeException e) {
                location.errorCode = 1;
                location.errorInfo = LOCATION_PROPERTY + " is not \"latitude,longitude\": " + setting;
                return location;
            }
        }
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        location.setTime(System.currentTimeMillis());
        PlaceTable.Place place = option.isNeedAddress() ? PlaceTable.addressOf(point) : null;
        if (place != null) {
            location.address = place.address;
            location.province = place.province;
            location.city = place.city;
            location.district = place.district;
            location.street = place.street;
            location.cityCode = place.cityCode;
            location.adCode = place.adCode;
        }
        return location;
    }
}

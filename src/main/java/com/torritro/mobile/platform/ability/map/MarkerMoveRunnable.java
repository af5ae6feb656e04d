/*
 * Animates a map marker from a start point to an end point over 500 ms by reposting itself on the
 * handler about every 16 ms until the interpolated fraction reaches 1.
 */
package com.torritro.mobile.platform.ability.map;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

final class MarkerMoveRunnable implements Runnable {

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Elapsed time over 500 ms, capped at 1, feeds the interpolator; with a linear
        // interpolator, 250 ms elapsed gives t = 0.5 and the marker sits halfway between the two
        // points.
        float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / 500));
        double lng = t * endPoint.longitude + (1 - t) * startPoint.longitude;
        double lat = t * endPoint.latitude + (1 - t) * startPoint.latitude;
        marker.setPosition(new LatLng(lat, lng));
        if (t < 1.0) {
            handler.postDelayed(this, 16);
        }
    }

    MarkerMoveRunnable(PiclocationActivity activity, long startTime, Interpolator interpolator,
                       LatLng endPoint, LatLng startPoint, Marker marker, Handler handler) {
        this.activity = activity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.marker = marker;
        this.handler = handler;
    }

    final PiclocationActivity activity;
    final long startTime;
    final Interpolator interpolator;
    final LatLng startPoint;
    final LatLng endPoint;
    final Marker marker;
    final Handler handler;
}

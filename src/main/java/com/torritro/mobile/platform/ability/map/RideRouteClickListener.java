/*
 * Opens RideRouteDetailActivity for one ride path, passing that path and the activity's ride route
 * result as extras.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.RidePath;

final class RideRouteClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RideRouteDetailActivity.class);
        intent.putExtra("ride_path", ridePath);
        // Read at click time, so it is whatever rideRouteResult holds then.
        intent.putExtra("ride_result", activity.rideRouteResult);
        activity.startActivity(intent);
    }

    RideRouteClickListener(RouteActivity activity, RidePath path) {
        this.activity = activity;
        this.ridePath = path;
    }

    final RouteActivity activity;
    final RidePath ridePath;
}

/*
 * Opens DriveRouteDetailActivity for one drive path, passing that path and the activity's drive
 * route result as extras.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.DrivePath;

final class DriveRouteClickListener implements View.OnClickListener {

    DriveRouteClickListener(RouteActivity activity, DrivePath drivePath) {
        this.activity = activity;
        this.drivePath = drivePath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DriveRouteDetailActivity.class);
        intent.putExtra("drive_path", drivePath);
        // The result is read at click time, so it is whatever driveRouteResult holds at that
        // moment.
        intent.putExtra("drive_result", activity.driveRouteResult);
        activity.startActivity(intent);
    }

    final RouteActivity activity;
    final DrivePath drivePath;
}

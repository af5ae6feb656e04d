/*
 * Opens WalkRouteDetailActivity for one walk path, passing that path and the activity's walk route
 * result as extras.
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.WalkPath;

final class WalkRouteClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WalkRouteDetailActivity.class);
        intent.putExtra("walk_path", walkPath);
        // Read at click time, so it is whatever walkRouteResult holds then.
        intent.putExtra("walk_result", activity.walkRouteResult);
        activity.startActivity(intent);
    }

    WalkRouteClickListener(RouteActivity activity, WalkPath path) {
        this.activity = activity;
        this.walkPath = path;
    }

    final RouteActivity activity;
    final WalkPath walkPath;
}

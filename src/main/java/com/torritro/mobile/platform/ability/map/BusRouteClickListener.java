/*
 * Opens BusRouteDetailActivity for one bus path, passing that path and the adapter's full route
 * result as the extras "bus_path" and "bus_result".
 */
package com.torritro.mobile.platform.ability.map;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.BusPath;

final class BusRouteClickListener implements View.OnClickListener {

    final BusRouteAdapter adapter;
    final BusPath busPath;

    BusRouteClickListener(BusRouteAdapter adapter, BusPath path) {
        this.adapter = adapter;
        this.busPath = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context.getApplicationContext(),
          BusRouteDetailActivity.class);
        intent.putExtra("bus_path", busPath);
        intent.putExtra("bus_result", adapter.routeResult);
        // Needed because adapter.context may not be an Activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}

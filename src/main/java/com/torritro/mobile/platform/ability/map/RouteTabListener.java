/*
 * Switches RouteActivity between drive, walk, ride and bus route search as tabs are chosen,
 * matching each tab by its text.
 */
package com.torritro.mobile.platform.ability.map;

import android.support.design.widget.TabLayout;
import android.view.View;

final class RouteTabListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The text is compared with the four fixed labels for drive, walk, ride and bus; any other
        // text changes nothing.
        String title = tab.getText().toString();
        if (title.equals("驾车")) {
            activity.routeMode = activity.driveMode;
            // Each branch sets routeMode before searchRoute so the search runs in the new mode;
            // the three map modes then show the map and hide the bus list, and only the bus tab
            // shows the list instead of the map.
            activity.searchRoute();
            activity.busResultLayout.setVisibility(View.GONE);
            activity.mapView.setVisibility(View.VISIBLE);
        } else if (title.equals("步行")) {
            activity.routeMode = activity.walkMode;
            activity.searchRoute();
            activity.mapView.setVisibility(View.VISIBLE);
            activity.busResultLayout.setVisibility(View.GONE);
        } else if (title.equals("骑车")) {
            activity.routeMode = activity.rideMode;
            activity.searchRoute();
            activity.busResultLayout.setVisibility(View.GONE);
            activity.mapView.setVisibility(View.VISIBLE);
        } else if (title.equals("公交")) {
            activity.routeMode = activity.busMode;
            activity.searchRoute();
            activity.mapView.setVisibility(View.GONE);
            activity.busResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Choosing the tab that is already selected does not search again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    RouteTabListener(RouteActivity activity) {
        this.activity = activity;
    }

    final RouteActivity activity;
}

/*
 * Maps the selected tab's label onto GMapActivity.travelMode and then makes the activity reset and
 * search its route again; reselecting or leaving a tab does nothing.
 */
package com.torritro.mobile.platform.ability.map;

import android.support.design.widget.TabLayout;

final class NavigationTabListener implements TabLayout.OnTabSelectedListener {
    final GMapActivity activity;

    NavigationTabListener(GMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        String mode = tab.getText().toString();
        // Labels must match the drive, walk and ride tab texts exactly; any other label leaves
        // travelMode unchanged, but the route is still reset and searched again.
        if (mode.equals("驾车")) {
            activity.travelMode = 0;
        } else if (mode.equals("步行")) {
            activity.travelMode = 1;
        } else if (mode.equals("骑车")) {
            activity.travelMode = 2;
        }
        activity.resetRoute();
        activity.searchRoute();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

/*
 * Stand-in for AMap map SDK's LocationSource: what the map activates to get its "my location"
 * fixes, and the listener it hands in for them.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

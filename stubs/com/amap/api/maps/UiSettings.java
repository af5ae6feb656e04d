/*
 * Stand-in for AMap map SDK's UiSettings: the map's controls (none drawn).
 */
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    /**
     * Does nothing here; the SDK shows or hides the locate button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}

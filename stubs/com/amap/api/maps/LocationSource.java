/*
 * Stand-in for AMap map SDK's LocationSource: what the map activates for its "my location", and
 * the listener it hands in (the stand-in map shows no position, so it takes none).
 */
package com.amap.api.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Empty here; the SDK's declares onLocationChanged(Location).
     */
    interface OnLocationChangedListener {
    }
}

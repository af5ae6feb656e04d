/*
 * Holds one place for the picker list: display title, address text and coordinates.
 */
package com.torritro.mobile.platform.ability.map;

import com.amap.api.services.core.LatLonPoint;

final class LocationItem {
    String title;
    String address;
    LatLonPoint point;
}

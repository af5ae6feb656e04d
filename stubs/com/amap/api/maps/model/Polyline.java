/*
 * Stand-in for AMap map SDK's Polyline: a line on the stand-in map, which draws nothing.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;

    public Polyline(List<Polyline> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}

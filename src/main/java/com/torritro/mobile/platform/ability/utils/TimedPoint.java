/*
 * Immutable 2D point, stamped with the wall-clock milliseconds at which it was constructed.
 */
package com.torritro.mobile.platform.ability.utils;

public final class TimedPoint
{
    public final float x;
    public final float y;
    public final long timestamp;
    
    public TimedPoint(float x, float y) {
        this.x = x;
        this.y = y;
        this.timestamp = System.currentTimeMillis();
    }
}

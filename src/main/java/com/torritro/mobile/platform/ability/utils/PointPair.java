/*
 * Holds two TimedPoints, a start and an end, as one mutable pair.
 */
package com.torritro.mobile.platform.ability.utils;

public final class PointPair
{
    public TimedPoint start;
    public TimedPoint end;
    
    public PointPair(TimedPoint start, TimedPoint end) {
        this.start = start;
        this.end = end;
    }
}

/*
 * Holds a cubic Bezier segment as four timed points and evaluates one coordinate of such a curve
 * at a parameter.
 */
package com.torritro.mobile.platform.ability.utils;

public final class CubicBezier
{
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;


    public CubicBezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }


    /**
     * Bernstein form: f=0 gives point1 and f=1 gives point2; at f=0.5 the weights are 0.125,
     * 0.375, 0.375 and 0.125.
     */
    public static double interpolate(float f, float point1, float control1, float control2, float point2) {
        return point1 * (1.0 - f) * (1.0 - f) * (1.0 - f) +
                control1 * 3.0 * (1.0 - f) * (1.0 - f) * f +
                control2 * 3.0 * (1.0 - f) * f * f +
                point2 * f * f * f;
    }
}

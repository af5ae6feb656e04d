/*
 * Callback interface that receives a rectangle's four edge coordinates whenever they change.
 */
package com.torritro.mobile.platform.ability.jsbridge;

public interface BoundsListener {
    void onBoundsChanged(int left, int top, int right, int bottom);
}

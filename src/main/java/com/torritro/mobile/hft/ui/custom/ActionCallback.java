/*
 * Callback with a single no-argument method, run when an action happens.
 */
package com.torritro.mobile.hft.ui.custom;

public interface ActionCallback {
    void onAction();
}

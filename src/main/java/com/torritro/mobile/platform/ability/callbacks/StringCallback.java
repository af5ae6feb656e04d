/*
 * Single-method callback that receives one String; ApkDownloadCallback treats null as failure.
 */
package com.torritro.mobile.platform.ability.callbacks;

public interface StringCallback {
    void onReceive(String data);
}

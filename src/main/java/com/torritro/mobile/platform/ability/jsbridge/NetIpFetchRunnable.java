/*
 * Background step of the network IP request. It stores the fetched public address on the adapter,
 * then posts the adapter's reportRunnable to its handler to send the reply.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

class NetIpFetchRunnable implements Runnable {
    final NetIpHandler handler;

    NetIpFetchRunnable(NetIpHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.adapter.publicIp = DeviceInfoUtils.getPublicIpAddress();
        this.handler.adapter.handler.post(this.handler.adapter.reportRunnable);
    }
}

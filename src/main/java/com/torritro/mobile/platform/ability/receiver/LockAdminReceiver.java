package com.torritro.mobile.platform.ability.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理员（锁屏权限）
 */
public class LockAdminReceiver extends DeviceAdminReceiver {
}

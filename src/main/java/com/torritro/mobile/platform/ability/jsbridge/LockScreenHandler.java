/*
 * Locks the screen through the device policy manager when the app's admin receiver is active, then
 * kills the app's own process. Without active admin it only asks the adapter to request admin
 * rights and returns, so the page must call again to lock. No reply is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

import com.torritro.mobile.platform.ability.receiver.LockAdminReceiver;

/**
 * 锁屏
 */
class LockScreenHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    LockScreenHandler (JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle (String data, ResponseCallback callback) {
        // 获取DevicePolicyManager对象
        adapter.devicePolicyManager = (DevicePolicyManager) adapter.webView.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The manager and the component are both stored on the adapter rather than locally, so
        // they stay set after this call.
        adapter.adminComponent = new ComponentName(adapter.webView.getContext(), LockAdminReceiver.class);
        // 判断超级管理员是否激活---没有激活则显示激活页面
        if (adapter.devicePolicyManager.isAdminActive(adapter.adminComponent)) {
            // 执行具体锁屏操作
            adapter.devicePolicyManager.lockNow();
        } else {
            // 打开授权页面
            adapter.requestDeviceAdmin();
            // 授权完成前不能关闭进程
            return;
        }
    
        // 强制关闭进程
        Process.killProcess(Process.myPid());
    }
}

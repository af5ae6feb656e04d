/*
 * Callback interface declaring two no-argument actions, retry and login, for implementers.
 */
package com.pribevia.statelayout;

public interface StateActionListener {
    /**
     * 重试
     */
    void onRetry();

    /**
     * 登录
     */
    void onLogin();
}

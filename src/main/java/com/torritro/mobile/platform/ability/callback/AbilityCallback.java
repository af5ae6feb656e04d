/*
 * Receives the outcome of a native ability once, as a JSON string.
 */
package com.torritro.mobile.platform.ability.callback;

/**
 * 原生调用能力的结果回调（JSON 字符串）
 */
public interface AbilityCallback {
    void onResult(String result);
}

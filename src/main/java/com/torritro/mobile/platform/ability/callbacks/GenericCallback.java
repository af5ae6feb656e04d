/*
 * Single-method callback; each delivery hands the implementation one value of type T.
 */
package com.torritro.mobile.platform.ability.callbacks;

public interface GenericCallback<T> {
    void onReceive(T data);
}

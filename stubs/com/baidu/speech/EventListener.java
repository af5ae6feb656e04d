/*
 * Stand-in for the Baidu speech SDK's EventListener (not served; plain stand-in, see
 * EventManagerFactory).
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}

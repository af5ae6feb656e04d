/*
 * The single hook through which bridge handlers hand their reply text back to the page.
 */
package com.torritro.mobile.platform.ability.jsbridge;

public interface ResponseCallback {
    void onResponse(String responseData);
}

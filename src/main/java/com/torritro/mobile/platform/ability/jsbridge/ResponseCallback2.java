package com.torritro.mobile.platform.ability.jsbridge;

public interface ResponseCallback2 {
    void onResponse(String responseData);
}

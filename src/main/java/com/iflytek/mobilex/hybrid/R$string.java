package com.iflytek.mobilex.hybrid;

public final class R$string {
    /**
     * Resource id assigned by the Android build. Refer to it by name, not by number.
     */
    public static final int app_name = 2131361850;

    public R$string() {
    }
}
